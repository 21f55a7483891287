// Stand-in for ShanYan one-key login's OneKeyLoginManager (com.chuanglan.shanyan_sdk), written from the SDK's
// calls. The phone number is the device's line number (TelephonyManager); the login token carries it, and
// phoneOfToken turns a token back into the number for the server stand-in. Every answer comes on the main thread.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public final class OneKeyLoginManager {
    private static final int CODE_INIT_OK = 1022;
    private static final int CODE_PHONE_INFO_OK = 1022;
    private static final int CODE_LOGIN_OK = 1000;
    private static final int CODE_INIT_FAILED = 1002;
    private static final int CODE_NO_NUMBER = 1023;
    private static final int CODE_LOGIN_FAILED = 1011;
    private static final String TOKEN_PREFIX = "sy-";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final SecureRandom RANDOM = new SecureRandom();

    private volatile Context context;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The phone number a token from loginAuth was made for, or null when the token is not one of
     * them. A token is "sy-" + number + "-" + random hex.
     */
    public static String phoneOfToken(String token) {
        if (token == null || !token.startsWith(TOKEN_PREFIX)) {
            return null;
        }
        int end = token.lastIndexOf('-');
        if (end <= TOKEN_PREFIX.length()) {
            return null;
        }
        return token.substring(TOKEN_PREFIX.length(), end);
    }

    public void init(Context context, String appId, InitListener listener) {
        // Only checks that appId is present; the ShanYan SDK checks the app id with its server, so
        // an id that fails there passes here.
        if (context == null || appId == null || appId.isEmpty()) {
            final String result = message(CODE_INIT_FAILED, "context or appId missing");
            answer(() -> listener.getInitStatus(CODE_INIT_FAILED, result));
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String result = message(CODE_INIT_OK, "init success");
        answer(() -> listener.getInitStatus(CODE_INIT_OK, result));
    }

    /** Answers 1022 with the masked number and the carrier's protocol, or 1023 when the device has no line number. */
    public void getPhoneInfo(GetPhoneInfoListener listener) {
        // Needs no network here; the ShanYan SDK gets the number from the carrier over mobile data
        // and fails when that is off.
        TelephonyManager tm = telephony();
        String number = lineNumber(tm);
        if (number == null) {
            final String result = message(CODE_NO_NUMBER, "no line number on this device");
            answer(() -> listener.getPhoneInfoStatus(CODE_NO_NUMBER, result));
            return;
        }
        String[] carrier = carrier(tm.getSimOperator());
        JSONObject json = new JSONObject();
        try {
            json.put("innerCode", CODE_PHONE_INFO_OK);
            json.put("innerDesc", "get phone info success");
            json.put("message", "success");
            json.put("number", number.substring(0, 3) + "****" + number.substring(number.length() - 4));
            json.put("protocolName", carrier[1]);
            json.put("protocolUrl", carrier[2]);
            json.put("telecom", carrier[0]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String result = json.toString();
        answer(() -> listener.getPhoneInfoStatus(CODE_PHONE_INFO_OK, result));
    }

    /** Answers 1000 with {"token": ...} for the device's line number, or 1011 when it has none. */
    public void loginAuth(LoginAuthListener listener) {
        String number = lineNumber(telephony());
        if (number == null) {
            final String result = message(CODE_LOGIN_FAILED, "no line number on this device");
            answer(() -> listener.getLoginTokenStatus(CODE_LOGIN_FAILED, result));
            return;
        }
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder(TOKEN_PREFIX).append(number).append('-');
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        JSONObject json = new JSONObject();
        try {
            json.put("token", token.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String result = json.toString();
        answer(() -> listener.getLoginTokenStatus(CODE_LOGIN_OK, result));
    }

    private TelephonyManager telephony() {
        Context ctx = context;
        return ctx == null ? null : (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The line number as national digits ("+86" dropped), or null when there is none. */
    private static String lineNumber(TelephonyManager tm) {
        if (tm == null) {
            return null;
        }
        String raw;
        try {
            raw = tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
        if (raw == null) {
            return null;
        }
        String digits = raw.replaceAll("\\D", "");
        if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        return digits.length() < 7 ? null : digits;
    }

    /** {telecom, protocol name, protocol URL} for a SIM operator (MCC+MNC). */
    private static String[] carrier(String simOperator) {
        String op = simOperator == null ? "" : simOperator;
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return new String[]{"CMCC", "中国移动认证服务条款", "https://www.10086.cn/"};
            case "46001": case "46006": case "46009":
                return new String[]{"CUCC", "中国联通认证服务协议", "https://www.10010.com/"};
            case "46003": case "46005": case "46011":
                return new String[]{"CTCC", "中国电信认证服务协议", "https://www.189.cn/"};
            default:
                return new String[]{"UNKNOWN", "运营商认证服务条款", "about:blank"};
        }
    }

    private static String message(int code, String desc) {
        JSONObject json = new JSONObject();
        try {
            json.put("innerCode", code);
            json.put("innerDesc", desc);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
