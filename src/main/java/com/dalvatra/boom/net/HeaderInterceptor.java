/*
 * Adds boom-* headers and a signature to each OkHttp request that passes through intercept.
 * Setters fill two maps, commonHeaders and bizHeaders, and addHeaders copies them onto the
 * request. The token and uuid fall back to the token and uuid preferences when unset, and a fresh
 * nonce and timestamp are signed along with them for each request. Each non-empty value sent is
 * also recorded in sentHeaders until clearCache. The last builder that intercept saw is kept so
 * that applyHeaders can add headers to it again.
 */
package com.dalvatra.boom.net;

import android.text.TextUtils;

import com.dalvatra.boom.BoomConstants;
import com.dalvatra.boom.security.RequestSigner;
import com.dalvatra.boom.util2.CommonUtils;
import com.dalvatra.boom.util2.PreferenceUtils;
import com.dalvatra.lib.log.ILogger;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 添加Header的请求拦截器，职责如下
 * 1、用于在请求到达服务器之前添加app所需要的请求头部信息比如 boom-xxx
 *
 */

public class HeaderInterceptor implements Interceptor {

    /**
     * Filled by setAppId, setClientToken and setClientUuid; a key present here replaces the
     * preference fallback for that header in both the request and the signature.
     */
    private ConcurrentHashMap<String, String> commonHeaders;
    /**
     * Filled by setNickname and setCToken/setToken; these headers have no fallback.
     */
    private ConcurrentHashMap<String, String> bizHeaders;

    /**
     * Builder of the most recent request seen by intercept; null until the first request, and
     * replaced on each one, so applyHeaders acts on whichever request came through last.
     */
    private Request.Builder requestBuilder;
    /**
     * Last non-empty value added for each header key; only addHeader writes it and only clearCache
     * empties it.
     */
    private ConcurrentHashMap<String, String> sentHeaders;
    /**
     * Set by BoomManager.login; no header carries it.
     */
    private String loginType;

    public HeaderInterceptor() {
        commonHeaders = new ConcurrentHashMap<>();
        bizHeaders = new ConcurrentHashMap<>();
        sentHeaders = new ConcurrentHashMap<>();
    }

    /**
     * Joins the non-empty values as key=value pairs in alphabetical order of header name, each
     * followed by '&' except boom-version. Example: app id a1, ptype 1, nonce 7, method HMAC-SHA1,
     * timestamp 100 and version 2.2.1 give
     * boom-app-id=a1&boom-client-ptype=1&boom-nonce=7&boom-signature-method=HMAC-SHA1&boom-timestamp=100&boom-version=2.2.1.
     */
    private  String buildSignString(String appId, String cNickName, String cToken, String clientPtype, String clientToken, String clientUuid, String nonce, String signatureMethod, String timestamp, String version) {
        String spString = "";
        if (!TextUtils.isEmpty(appId)) {
            spString += "boom-app-id=" + appId + "&";
        }
        if (!TextUtils.isEmpty(cNickName)) {
            spString += "boom-c-nickname=" + cNickName + "&";
        }
        if (!TextUtils.isEmpty(cToken)) {
            spString += "boom-c-token=" + cToken + "&";
        }
        if (!TextUtils.isEmpty(clientPtype)) {
            spString += "boom-client-ptype=" + clientPtype + "&";
        }
        if (!TextUtils.isEmpty(clientToken)) {
            spString += "boom-client-token=" + clientToken + "&";
        }
        if (!TextUtils.isEmpty(clientUuid)) {
            spString += "boom-client-uuid=" + clientUuid + "&";
        }
        if (!TextUtils.isEmpty(nonce)) {
            spString += "boom-nonce=" + nonce + "&";
        }
        if (!TextUtils.isEmpty(signatureMethod)) {
            spString += "boom-signature-method=" + signatureMethod + "&";
        }
        if (!TextUtils.isEmpty(timestamp)) {
            spString += "boom-timestamp=" + timestamp + "&";
        }
        if (!TextUtils.isEmpty(version)) {
            spString += "boom-version=" + version;
        }
        return spString;
    }

    /**
     * Adds the current headers, with a new nonce, timestamp and signature, to the builder saved by
     * the last intercept; before any request that builder is null and addHeaders only logs a
     * warning. OkHttp's addHeader appends, so a builder that was already processed ends up with
     * each name twice.
     */
    public void applyHeaders() {
        addHeaders(requestBuilder);
    }

    public void refresh() {
        applyHeaders();
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setAppId(String appId) {
        commonHeaders.put("boom-app-id", appId);
    }

    /**
     * header 添加有大小写之分，采用ConcurrentHashMap
     */
    public void addHeaders(Request.Builder builder) {

        if (builder == null) {
            ILogger.getLogger("BOOM").warn("builder is null");
            return;
        }
        // The cast binds the call to AbstractMap.keySet, which returns a plain Set, instead of the
        // ConcurrentHashMap overload that newer Java declares as returning KeySetView.
        for (String key : ((AbstractMap<String, String>) commonHeaders).keySet()) {
            addHeader(builder, key, commonHeaders.get(key));
        }
        for (String key : ((AbstractMap<String, String>) bizHeaders).keySet()) {
            addHeader(builder, key, bizHeaders.get(key));
        }

        // Empty when no app id was set; an empty value then drops out of the signed string.
        String appId = ((AbstractMap<String, String>) commonHeaders).keySet().contains("boom-app-id") ? commonHeaders.get("boom-app-id") : "";
        // New on every call, so each request and each applyHeaders call gets its own nonce,
        // timestamp and therefore signature.
        int nonce = CommonUtils.randomInt(Integer.MAX_VALUE);
        long timestamp = System.currentTimeMillis();
        // A caller-set token or uuid is the one sent, so it is the one signed; else the preference.
        String clientToken = commonHeaders.containsKey("boom-client-token") ? commonHeaders.get("boom-client-token") : PreferenceUtils.getString2("token", "");
        String clientUuid = commonHeaders.containsKey("boom-client-uuid") ? commonHeaders.get("boom-client-uuid") : PreferenceUtils.getString2("uuid", "");
        // Nickname and cToken have no preference fallback; when unset they are empty and left out
        // of both the headers and the signature.
        String cNickName = ((AbstractMap<String, String>) bizHeaders).keySet().contains("boom-c-nickname") ? bizHeaders.get("boom-c-nickname") : "";
        String cToken = ((AbstractMap<String, String>) bizHeaders).keySet().contains("boom-c-token") ? bizHeaders.get("boom-c-token") : "";
        // Ptype is signed as 1 and the method and version are fixed, matching the header values
        // sent below when the maps do not override them.
        String spString = buildSignString(appId, cNickName, cToken, String.valueOf(1), clientToken, clientUuid, String.valueOf(nonce), "HMAC-SHA1", String.valueOf(timestamp), "2.2.1");
        String signature = RequestSigner.getInstance().getSigner().
                sign(spString, BoomConstants.APP_KEY);
        // The fallback headers carry the same token, ptype and uuid that were signed, so the
        // headers and the signature agree.
        if (!commonHeaders.containsKey("boom-client-token")) {
            addHeader(builder, "boom-client-token", clientToken);
        }
        if (!commonHeaders.containsKey("boom-client-ptype")) {
            addHeader(builder, "boom-client-ptype", String.valueOf(1));
        }
        if (!commonHeaders.containsKey("boom-client-uuid")) {
            addHeader(builder, "boom-client-uuid", clientUuid);
        }
        if (!bizHeaders.containsKey("boom-c-nickname")) {
            addHeader(builder, "boom-c-nickname", cNickName);
        }
        addHeader(builder, "boom-nonce", String.valueOf(nonce));
        addHeader(builder, "boom-signature", signature);
        addHeader(builder, "boom-signature-method", "HMAC-SHA1");
        addHeader(builder, "boom-timestamp", String.valueOf(timestamp));
        addHeader(builder, "boom-version", "2.2.1");
    }

    /**
     * Records the value in sentHeaders whenever it is non-empty, replacing the previous one for
     * that key; empty or null values are neither sent nor recorded.
     */
    public void addHeader(Request.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.addHeader(key, value);
        }
        if (!TextUtils.isEmpty(value) && (!sentHeaders.containsKey(key) || sentHeaders.containsKey(key) && sentHeaders.get(key) != value)) {
            sentHeaders.put(key, value);
        }
    }


    public Request.Builder getRequestBuilder() {
        return requestBuilder;
    }

    public void setClientToken(String clientToken) {
        commonHeaders.put("boom-client-token", clientToken);
    }

    /**
     * These getters return the live maps, not copies, so a caller's edits change the headers of
     * later requests.
     */
    public ConcurrentHashMap<String, String> getCommonHeaders() {
        return commonHeaders;
    }

    public void setClientUuid(String clientUuid) {
        commonHeaders.put("boom-client-uuid", clientUuid);
    }

    public ConcurrentHashMap<String, String> getSentHeaders() {
        return sentHeaders;
    }

    public void setNickname(String nickname) {
        bizHeaders.put("boom-c-nickname", nickname);
    }

    public ConcurrentHashMap<String, String> getBizHeaders() {
        return bizHeaders;
    }

    /**
     * Empty or null tokens are ignored rather than clearing the header; removeCToken or clearToken
     * removes it.
     */
    public void setCToken(String cToken) {
        if (!TextUtils.isEmpty(cToken)) {
            bizHeaders.put("boom-c-token", cToken);
        }
    }

    /**
     * The WatchMan token, sent as boom-c-token.
     */
    public void setToken(String token) {
        setCToken(token);
    }

    /**
     * Logout: the set token headers go, so signature and headers both fall back to the
     * preferences.
     */
    public void clearToken() {
        // boom-c-token has no preference fallback, so after this it is not sent at all.
        removeClientToken();
        removeCToken();
    }

    public void clearUserInfo() {
        // The nickname is then no longer sent, and the uuid falls back to the uuid preference.
        removeNickname();
        removeClientUuid();
    }

    public void clearCache() {
        // Forgets only what was recorded; the headers to be sent stay as they are.
        sentHeaders.clear();
    }

    public void removeAppId() {
        if (commonHeaders.containsKey("boom-app-id")) {
            commonHeaders.remove("boom-app-id");
        }
    }

    public void removeClientToken() {
        if (commonHeaders.containsKey("boom-client-token")) {
            commonHeaders.remove("boom-client-token");
        }
    }

    public void removeClientUuid() {
        if (commonHeaders.containsKey("boom-client-uuid")) {
            commonHeaders.remove("boom-client-uuid");
        }
    }

    public void removeNickname() {
        if (bizHeaders.containsKey("boom-c-nickname")) {
            bizHeaders.remove("boom-c-nickname");
        }
    }

    public void removeCToken() {
        if (bizHeaders.containsKey("boom-c-token")) {
            bizHeaders.remove("boom-c-token");
        }
    }



    @Override
    public Response intercept(Chain chain) throws IOException {
        ILogger.getLogger("BOOM").debug("start intercept");
        // The saved builder is the one built and sent below, so a later applyHeaders on it cannot
        // change a request that has already been built.
        Request.Builder builder = chain.request().newBuilder();
        requestBuilder = builder;
        addHeaders(builder);
        ILogger.getLogger("BOOM").debug("end  intercept");
        return chain.proceed(builder.build());
    }
}
