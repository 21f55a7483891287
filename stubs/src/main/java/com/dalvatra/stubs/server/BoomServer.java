// A stand-in for the SDK's account and payment server, written from the SDK's calls: serves /boom/ on 127.0.0.1 with the
// JDK's HttpServer, checks each request's boom-signature, answers in the CommonRes shape and keeps its state in memory.
package com.dalvatra.stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Start: {@code BoomServer.start(0, appId, appKey, packageName)} from a test, or
 * {@code java -cp <stubs classes>:<gson jar> com.dalvatra.stubs.server.BoomServer <port> <appId> <appKey> <packageName>
 * [config=<json file>] [signature=<certificate md5>]}. The SDK reaches it with BoomConstants.BASE_URL = {@link #baseUrl()}.
 * boom-signature is the lower-case hex HMAC-SHA1 (key: the app key) of the boom-* headers joined as HeaderInterceptor does.
 */
public final class BoomServer {

    /** Code answered when boom-signature does not match. */
    public static final int CODE_BAD_SIGNATURE = 40010;

    private final HttpServer http;
    private final ExecutorService executor;
    private final BoomApi api;
    private final Map<String, JsonObject> messageStyles = new HashMap<>();

    private BoomServer(HttpServer http, ExecutorService executor, BoomApi api) {
        this.http = http;
        this.executor = executor;
        this.api = api;
    }

    public static BoomServer start(int port, String appId, String appKey, String packageName) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "boom-server");
                t.setDaemon(true);
                return t;
            }
        });
        final BoomServer server = new BoomServer(http, executor, new BoomApi(appId, appKey, packageName, defaultConfig()));
        server.api.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/boom/";
        http.createContext("/boom/", exchange -> {
            try {
                server.serve(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                server.send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
            }
        });
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public String baseUrl() {
        return api.baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Registers the signing-certificate MD5 client/init/android must also match (colons and case ignored). */
    public BoomServer registerSignature(String md5) {
        synchronized (api) {
            api.signatureMd5 = md5;
        }
        return this;
    }

    /** client/init/config answers the shipped defaults with these keys replaced. */
    public BoomServer setConfig(JsonObject overrides) {
        JsonObject config = defaultConfig();
        for (Map.Entry<String, JsonElement> e : overrides.entrySet()) {
            config.add(e.getKey(), e.getValue());
        }
        synchronized (api) {
            api.config = config;
        }
        return this;
    }

    /** Same as {@link #setConfig(JsonObject)} with the object read from a JSON file. */
    public BoomServer setConfig(File json) throws IOException {
        try (Reader r = new InputStreamReader(new java.io.FileInputStream(json), StandardCharsets.UTF_8)) {
            return setConfig(new JsonParser().parse(r).getAsJsonObject());
        }
    }

    /** Adds this messageStyle ({page, buttonName, messageTitle, messageType}) to every reply on the path; null removes it. */
    public synchronized BoomServer setMessageStyle(String path, JsonObject style) {
        if (style == null) {
            messageStyles.remove(path);
        } else {
            messageStyles.put(path, style);
        }
        return this;
    }

    /** The last SMS code issued for the phone (also printed), or null. */
    public String lastCode(String phoneNumber) {
        return api.lastCode(phoneNumber);
    }

    /** Marks the order paid, so order/query answers true; false when no such order was created. */
    public boolean markPaid(String cpOrderNo) {
        synchronized (api) {
            BoomApi.Order o = api.orders.get(cpOrderNo);
            if (o == null) {
                return false;
            }
            o.paid = true;
            o.payTime = System.currentTimeMillis();
            return true;
        }
    }

    /** Whether an account with this openId exists (logout, i.e. account cancellation, removes it). */
    public boolean hasAccount(String openId) {
        return api.byOpenId(openId) != null;
    }

    /** Events received on client/data, oldest first. */
    public List<JsonObject> events() {
        synchronized (api) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject o : api.events) {
                copy.add(o.deepCopy());
            }
            return copy;
        }
    }

    private static JsonObject defaultConfig() {
        InputStream in = BoomServer.class.getResourceAsStream("system-config.json");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hmacSha1Hex(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The string HeaderInterceptor signs: the non-empty headers as key=value, alphabetical, "&" after each but version. */
    static String signString(Headers h) {
        StringBuilder sb = new StringBuilder();
        for (String key : new String[]{"boom-app-id", "boom-c-nickname", "boom-c-token", "boom-client-ptype",
                "boom-client-token", "boom-client-uuid", "boom-nonce", "boom-signature-method", "boom-timestamp"}) {
            String v = h.getFirst(key);
            if (v != null && !v.isEmpty()) {
                sb.append(key).append('=').append(v).append('&');
            }
        }
        String version = h.getFirst("boom-version");
        if (version != null && !version.isEmpty()) {
            sb.append("boom-version=").append(version);
        }
        return sb.toString();
    }

    private static Map<String, String> parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return into;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return into;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/boom/".length());
        Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery(), new HashMap<String, String>());
        if (path.startsWith("app/")) {
            servePage(ex, path, params);
            return;
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        Headers h = ex.getRequestHeaders();
        String contentType = h.getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        BoomApi.Reply reply;
        String given = h.getFirst("boom-signature");
        if (given == null || !MessageDigest.isEqual(given.getBytes(StandardCharsets.UTF_8),
                hmacSha1Hex(signString(h), api.appKey).getBytes(StandardCharsets.UTF_8))) {
            reply = BoomApi.fail(CODE_BAD_SIGNATURE, "签名错误");
        } else if (!api.appId.equals(h.getFirst("boom-app-id")) && !"client/init/android".equals(path)) {
            reply = BoomApi.fail(40011, "应用不存在");
        } else {
            reply = api.handle(path, params, h.getFirst("boom-client-token"), h.getFirst("boom-app-id"), body);
        }
        if (reply == null) {
            reply = BoomApi.fail(40400, "接口不存在");
        }
        JsonObject res = new JsonObject();
        res.addProperty("code", reply.code);
        res.addProperty("message", reply.message);
        res.add("result", reply.result);
        res.addProperty("traceId", UUID.randomUUID().toString().replace("-", ""));
        synchronized (this) {
            if (messageStyles.containsKey(path)) {
                res.add("messageStyle", messageStyles.get(path).deepCopy());
            }
        }
        send(ex, reply.code == 40400 ? 404 : 200, "application/json; charset=utf-8", new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(res));
    }

    private void servePage(HttpExchange ex, String path, Map<String, String> params) throws IOException {
        String page;
        if ("app/phoneChange1.html".equals(path)) {
            page = resource("phoneChange1.html");
        } else if ("app/h5pay.html".equals(path) || "app/payResult.html".equals(path)) {
            BoomApi.Order o = api.orderByNo(params.get("orderNo"));
            if (o == null) {
                send(ex, 404, "text/plain; charset=utf-8", "no such order");
                return;
            }
            synchronized (api) {
                page = resource("pay.html")
                        .replace("{{title}}", path.endsWith("h5pay.html") ? "微信支付" : "支付结果")
                        .replace("{{subject}}", escape(o.subject))
                        .replace("{{amount}}", String.format(java.util.Locale.ROOT, "%.2f", o.amount / 100.0))
                        .replace("{{orderNo}}", escape(o.orderNo))
                        .replace("{{status}}", o.paid ? "已支付" : "待支付");
            }
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", page);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = BoomServer.class.getResourceAsStream(name)) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 4) {
            System.err.println("usage: BoomServer <port> <appId> <appKey> <packageName> [config=<json file>] [signature=<md5>]");
            System.exit(2);
        }
        BoomServer server = start(Integer.parseInt(args[0]), args[1], args[2], args[3]);
        for (int i = 4; i < args.length; i++) {
            if (args[i].startsWith("config=")) {
                server.setConfig(new File(args[i].substring("config=".length())));
            } else if (args[i].startsWith("signature=")) {
                server.registerSignature(args[i].substring("signature=".length()));
            }
        }
        System.out.println(server.baseUrl());
    }
}
