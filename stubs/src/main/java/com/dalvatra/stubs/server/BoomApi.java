// A stand-in for the SDK's account and payment server: the state and the answers of each path under /boom/, written from
// the SDK's calls (boom/net/ApiEndpoint, net/request/AccountRequests, model/*). BoomServer does the HTTP and the signature.
package com.dalvatra.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class BoomApi {

    /** One answer: code 0 with a result, or a non-zero code with its message. */
    static final class Reply {
        final int code;
        final String message;
        final JsonElement result;

        Reply(int code, String message, JsonElement result) {
            this.code = code;
            this.message = message;
            this.result = result;
        }
    }

    static final class Account {
        String openId;
        String token;
        int registerType;
        String phone;
        String uniqueId;
        String idCardNumber;
        String realName;
        long activeSeconds;
    }

    static final class Order {
        String orderNo;
        String cpOrderNo;
        String openId;
        int amount;
        String body;
        String subject;
        String clientIp;
        int purchaseChannel;
        long createTime;
        long payTime;
        boolean paid;
    }

    private final SecureRandom random = new SecureRandom();
    final String appId;
    final String appKey;
    final String packageName;
    String signatureMd5;
    String baseUrl;
    JsonObject config;

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    final List<JsonObject> events = new ArrayList<>();
    final List<String> activatedChannels = new ArrayList<>();

    BoomApi(String appId, String appKey, String packageName, JsonObject config) {
        this.appId = appId;
        this.appKey = appKey;
        this.packageName = packageName;
        this.config = config;
    }

    static Reply ok(JsonElement result) {
        return new Reply(0, "success", result);
    }

    static Reply ok(boolean result) {
        return ok(new JsonPrimitive(result));
    }

    static Reply ok(String result) {
        return ok(new JsonPrimitive(result));
    }

    static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private int configInt(String key, int fallback) {
        JsonElement e = config.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsInt() : fallback;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized Account byOpenId(String openId) {
        return empty(openId) ? null : accounts.get(openId);
    }

    private Account byToken(String token) {
        if (empty(token)) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (token.equals(a.token)) {
                return a;
            }
        }
        return null;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    private Account byUniqueId(String uniqueId) {
        for (Account a : accounts.values()) {
            if (uniqueId.equals(a.uniqueId)) {
                return a;
            }
        }
        return null;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private Account newAccount(int registerType) {
        Account a = new Account();
        a.openId = newId();
        a.registerType = registerType;
        accounts.put(a.openId, a);
        return a;
    }

    private static JsonObject loginRes(Account a, boolean register) {
        a.token = "tk" + newId();
        JsonObject o = new JsonObject();
        o.addProperty("register", register);
        o.addProperty("loginType", a.registerType);
        o.addProperty("token", a.token);
        o.addProperty("openId", a.openId);
        return o;
    }

    private static String nickName(Account a) {
        if (a.phone != null) {
            return a.phone.substring(0, 3) + "****" + a.phone.substring(7);
        }
        return "游客" + a.openId.substring(0, 6);
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** Accepts the code last issued for the phone, once. */
    private boolean takeCode(String phone, String code) {
        String issued = codes.get(phone);
        if (issued == null || !issued.equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** Why a phone number can't join an account with this code, or null when it can. */
    private Reply newPhoneRefused(String phone, String code) {
        if (!isPhone(phone)) {
            return fail(40021, "手机号格式错误");
        }
        if (byPhone(phone) != null) {
            return fail(40033, "该手机号已注册");
        }
        return takeCode(phone, code) ? null : fail(40020, "验证码错误");
    }

    /** Years of age from the birth date in an 18-character ID number (positions 7 to 14, yyyyMMdd). */
    private static int age(String idCardNumber) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        int y = Integer.parseInt(idCardNumber.substring(6, 10));
        int md = Integer.parseInt(idCardNumber.substring(10, 14));
        int nowMd = (now.get(java.util.Calendar.MONTH) + 1) * 100 + now.get(java.util.Calendar.DAY_OF_MONTH);
        return now.get(java.util.Calendar.YEAR) - y - (nowMd < md ? 1 : 0);
    }

    private static boolean adult(Account a) {
        return a.idCardNumber != null && age(a.idCardNumber) >= 18;
    }

    /** Verified adults play freely; everyone else until antiAddictionGuestLimitMinute of reported play. */
    private boolean mayPlay(Account a) {
        return adult(a) || a.activeSeconds < configInt("antiAddictionGuestLimitMinute", 60) * 60L;
    }

    synchronized Reply handle(String path, Map<String, String> p, String token, String appIdHeader, String body) {
        switch (path) {
            case "client/init/android": {
                String sig = p.get("signature") == null ? "" : p.get("signature").replace(":", "");
                boolean known = appId.equals(appIdHeader) && packageName.equals(p.get("packageName"))
                        && (signatureMd5 == null || signatureMd5.replace(":", "").equalsIgnoreCase(sig));
                // The SDK stops init only on a non-zero code, so an unknown app is refused with one.
                return known ? ok(true) : fail(40012, "应用未登记");
            }
            case "client/init/config":
                return ok(config);
            case "client/security/activate":
                if (empty(p.get("channel"))) {
                    return fail(40001, "参数缺失");
                }
                activatedChannels.add(p.get("channel"));
                return ok(true);
            case "client/security/verificationCode": {
                String phone = p.get("phoneNumber");
                if (!isPhone(phone)) {
                    return fail(40021, "手机号格式错误");
                }
                int length = configInt("codeLength", 6);
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < (length > 0 ? length : 6); i++) {
                    code.append(random.nextInt(10));
                }
                codes.put(phone, code.toString());
                lastCodes.put(phone, code.toString());
                System.out.println("[BoomServer] SMS code for " + phone + ": " + code);
                return ok(true);
            }
            case "client/security/phone/login": {
                String phone = p.get("phoneNumber");
                if (!isPhone(phone)) {
                    return fail(40021, "手机号格式错误");
                }
                if (!takeCode(phone, p.get("verificationCode"))) {
                    return fail(40020, "验证码错误");
                }
                return phoneLogin(phone);
            }
            case "client/security/chuanglan/login": {
                // The ShanYan stand-in's token is "sy-<number>-<random>".
                String[] parts = p.get("token") == null ? new String[0] : p.get("token").split("-");
                if (parts.length != 3 || !"sy".equals(parts[0]) || !isPhone(parts[1])) {
                    return fail(40022, "一键登录令牌无效");
                }
                return phoneLogin(parts[1]);
            }
            case "client/security/guest/check": {
                String uniqueId = p.get("uniqueId");
                if (empty(uniqueId)) {
                    return fail(40001, "参数缺失");
                }
                Account a = byUniqueId(uniqueId);
                return ok(a == null || a.registerType == 1);
            }
            case "client/security/guest/login": {
                String uniqueId = p.get("uniqueId");
                if (empty(uniqueId)) {
                    return fail(40001, "参数缺失");
                }
                Account a = byUniqueId(uniqueId);
                if (a != null && a.registerType != 1) {
                    return fail(40032, "该游客账号已绑定手机号，请使用手机号登录");
                }
                boolean register = a == null;
                if (register) {
                    a = newAccount(1);
                    a.uniqueId = uniqueId;
                }
                return ok(loginRes(a, register));
            }
            case "client/security/guest/bound": {
                String phone = p.get("phoneNumber");
                Account a = empty(p.get("uniqueId")) ? null : byUniqueId(p.get("uniqueId"));
                if (a == null || a.registerType != 1) {
                    return fail(40031, "游客账号不存在");
                }
                Reply refused = newPhoneRefused(phone, p.get("verificationCode"));
                if (refused != null) {
                    return refused;
                }
                a.phone = phone;
                a.registerType = 0;
                return ok(a.openId);
            }
            case "client/security/login": {
                Account a = byToken(token);
                if (a == null) {
                    return fail(40030, "登录已失效，请重新登录");
                }
                return ok(loginRes(a, false));
            }
            case "client/security/userInfo": {
                Account a = byToken(token);
                if (a == null) {
                    return fail(40030, "登录已失效，请重新登录");
                }
                JsonObject o = new JsonObject();
                o.addProperty("nickName", nickName(a));
                o.addProperty("openId", a.openId);
                o.addProperty("registerType", a.registerType);
                return ok(o);
            }
            case "client/security/logout": {
                Account a = byToken(token);
                if (a == null) {
                    return fail(40030, "登录已失效，请重新登录");
                }
                accounts.remove(a.openId);
                return ok("账号已注销");
            }
            case "client/security/phone/change/verify": {
                Account a = byToken(token);
                if (a == null) {
                    return fail(40030, "登录已失效，请重新登录");
                }
                return ok(a.registerType == 0);
            }
            case "client/security/phone/change": {
                // Sent by app/phoneChange1.html with the headers the SDK hands the page.
                Account a = byToken(token);
                String phone = p.get("phoneNumber");
                if (a == null || a.registerType != 0) {
                    return fail(40030, "登录已失效，请重新登录");
                }
                Reply refused = newPhoneRefused(phone, p.get("verificationCode"));
                if (refused != null) {
                    return refused;
                }
                a.phone = phone;
                return ok(true);
            }
            case "client/identity/status": {
                Account a = byOpenId(p.get("openId"));
                return a == null ? fail(40031, "用户不存在") : ok(a.idCardNumber != null);
            }
            case "client/identity/verify": {
                Account a = byOpenId(p.get("openId"));
                if (a == null) {
                    return fail(40031, "用户不存在");
                }
                String id = p.get("idCardNumber");
                String name = p.get("realName");
                if (id == null || !id.matches("\\d{17}[\\dXx]") || empty(name == null ? null : name.trim())) {
                    return fail(40040, "身份信息有误");
                }
                a.idCardNumber = id.toUpperCase();
                a.realName = name.trim();
                return ok("实名认证成功");
            }
            case "client/antiAddiction/remain": {
                Account a = byOpenId(p.get("openId"));
                return a == null ? fail(40031, "用户不存在") : ok(mayPlay(a));
            }
            case "client/antiAddiction/active": {
                Account a = byOpenId(p.get("openId"));
                if (a == null) {
                    return fail(40031, "用户不存在");
                }
                try {
                    a.activeSeconds += Integer.parseInt(p.get("interval"));
                } catch (NumberFormatException e) {
                    return fail(40001, "参数缺失");
                }
                return ok(mayPlay(a));
            }
            case "client/recharge/check":
                return rechargeCheck(p);
            case "client/recharge/order/create/v2":
            case "client/recharge/order/create":
                return createOrder(path.endsWith("v2"), p);
            case "client/recharge/order/query": {
                Order o = empty(p.get("cpOrderNo")) ? null : orders.get(p.get("cpOrderNo"));
                return o == null ? fail(40050, "订单不存在") : ok(o.paid);
            }
            case "client/data": {
                JsonElement data;
                try {
                    data = new JsonParser().parse(body).getAsJsonObject().get("data");
                } catch (RuntimeException e) {
                    return fail(40001, "参数缺失");
                }
                if (data == null || !data.isJsonArray()) {
                    return fail(40001, "参数缺失");
                }
                for (JsonElement e : data.getAsJsonArray()) {
                    events.add(e.getAsJsonObject());
                }
                return ok("received " + data.getAsJsonArray().size());
            }
            default:
                return null;
        }
    }

    private Reply phoneLogin(String phone) {
        Account a = byPhone(phone);
        boolean register = a == null;
        if (register) {
            a = newAccount(0);
            a.phone = phone;
        }
        return ok(loginRes(a, register));
    }

    private Reply rechargeCheck(Map<String, String> p) {
        Account a = byOpenId(p.get("openId"));
        if (a == null) {
            return fail(40031, "用户不存在");
        }
        int amount;
        try {
            amount = Integer.parseInt(p.get("amount"));
        } catch (NumberFormatException e) {
            return fail(40001, "参数缺失");
        }
        int limitSwitch = configInt("realNameRechargeLimit", 0);
        JsonObject o = new JsonObject();
        o.addProperty("limitSwitch", limitSwitch);
        if (a.idCardNumber == null) {
            o.addProperty("pass", false);
            o.addProperty("title", "实名认证");
            o.addProperty("toast", "根据国家规定，未实名认证的用户不能充值");
        } else if (!adult(a) && amount > 5000) {
            o.addProperty("pass", false);
            o.addProperty("title", "充值限制");
            o.addProperty("toast", "根据国家规定，未成年人单次充值不能超过50元");
        } else {
            o.addProperty("pass", true);
            o.addProperty("title", "");
            o.addProperty("toast", "");
        }
        return ok(o);
    }

    private Reply createOrder(boolean v2, Map<String, String> p) {
        Account a = byOpenId(p.get("openId"));
        if (a == null) {
            return fail(40031, "用户不存在");
        }
        String cpOrderNo = p.get("cpOrderNo");
        int amount;
        int channel;
        try {
            amount = Integer.parseInt(p.get("amount"));
            channel = Integer.parseInt(p.get("purchaseChannel"));
        } catch (NumberFormatException e) {
            return fail(40001, "参数缺失");
        }
        if (empty(cpOrderNo) || amount <= 0) {
            return fail(40001, "参数缺失");
        }
        if (channel != 1 && channel != 4) {
            return fail(40052, "不支持的支付方式");
        }
        Order o = orders.get(cpOrderNo);
        if (o != null && (o.paid || !o.openId.equals(a.openId))) {
            return fail(40051, "订单号重复");
        }
        if (o == null) {
            o = new Order();
            o.orderNo = "BO" + System.currentTimeMillis() + random.nextInt(1000);
            o.cpOrderNo = cpOrderNo;
            o.openId = a.openId;
            o.createTime = System.currentTimeMillis();
            orders.put(cpOrderNo, o);
        }
        o.amount = amount;
        o.body = p.get("body") == null ? "" : p.get("body");
        o.subject = p.get("subject") == null ? "" : p.get("subject");
        o.purchaseChannel = channel;
        o.clientIp = "";
        try {
            JsonElement ip = new JsonParser().parse(p.get("extra")).getAsJsonObject().get("clientIp");
            o.clientIp = ip == null ? "" : ip.getAsString();
        } catch (RuntimeException ignored) {
            // extra is optional
        }
        String orderString = "app_id=" + appId + "&out_trade_no=" + o.orderNo + "&total_amount="
                + String.format(java.util.Locale.ROOT, "%.2f", amount / 100.0) + "&subject=" + BoomServer.urlEncode(o.subject);
        orderString += "&sign=" + BoomServer.hmacSha1Hex(orderString, appKey);
        String mwebUrl = channel == 4 ? baseUrl + "app/h5pay.html?orderNo=" + o.orderNo : "";
        String redirectUrl = channel == 4 ? baseUrl + "app/payResult.html?orderNo=" + o.orderNo : "";
        if (!v2) {
            return ok(channel == 1 ? orderString : mwebUrl);
        }
        JsonObject credential = new JsonObject();
        credential.addProperty("orderString", channel == 1 ? orderString : "");
        for (String k : new String[]{"wxAppId", "partnerid", "prepayid", "nonceStr", "timestamp", "sign", "codeUrl", "iPackage"}) {
            credential.addProperty(k, "");
        }
        credential.addProperty("mwebUrl", mwebUrl);
        credential.addProperty("redirectUrl", redirectUrl);
        JsonObject res = new JsonObject();
        res.add("credential", credential);
        res.add("order", orderJson(o));
        return ok(res);
    }

    static JsonObject orderJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("amount", o.amount);
        j.addProperty("body", o.body);
        j.addProperty("cpOrderNo", o.cpOrderNo);
        j.addProperty("createTime", o.createTime);
        j.addProperty("openId", o.openId);
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("orderStatus", o.paid ? 1 : 0);
        j.addProperty("payTime", o.payTime);
        j.addProperty("purchaseChannel", o.purchaseChannel);
        j.addProperty("subject", o.subject);
        j.addProperty("clientIp", o.clientIp);
        return j;
    }

    synchronized Order orderByNo(String orderNo) {
        for (Order o : orders.values()) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }
}
