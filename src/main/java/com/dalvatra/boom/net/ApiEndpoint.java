/*
 * Lists the server endpoints as constants for the library's HttpInterface; each pairs a path with
 * its HTTP method. Every constant uses the two-argument constructor, so isFullUrl starts false for
 * all of them. setFullUrl can change it at run time, and because an enum constant is a single
 * shared instance, the change affects every later request through that constant in the process.
 */
package com.dalvatra.boom.net;

import com.dalvatra.lib.net.enums.NetRequestEnum;
import com.dalvatra.lib.net.model.HttpInterface;

/**
 * 网络请求枚举，负责如下工作    <br/>
 * 1、声明接口的请求方式是POST或者get <br/>
 * 2、声明接口的路径
 */
public enum ApiEndpoint implements HttpInterface {


    INIT_ANDROID("client/init/android", NetRequestEnum.GET),
    INIT_CONFIG("client/init/config", NetRequestEnum.GET),
    RESULT_RECHARGE_CHECK("client/recharge/check", NetRequestEnum.POST),
    RECHARGE_ORDER_CREATE("client/recharge/order/create", NetRequestEnum.POST),
    RECHARGE_ORDER_CREATE_V2("client/recharge/order/create/v2", NetRequestEnum.POST),
    RECHARGE_ORDER_QUERY("client/recharge/order/query", NetRequestEnum.GET),
    SECURITY_ACTIVATE("client/security/activate", NetRequestEnum.GET),
    SECURITY_GUEST_BOUND("client/security/guest/bound", NetRequestEnum.POST),
    SECURITY_GUEST_LOGIN("client/security/guest/login", NetRequestEnum.POST),
    SECURITY_LOGIN("client/security/login", NetRequestEnum.POST),
    SECURITY_PHONE_LOGIN("client/security/phone/login", NetRequestEnum.POST),
    SECURITY_VERIFICATION_CODE("client/security/verificationCode", NetRequestEnum.GET),
    SECURITY_GUEST_CHECK("client/security/guest/check", NetRequestEnum.POST),
    SECURITY_CHUANGLAN_LOGIN("client/security/chuanglan/login", NetRequestEnum.POST),
    SECURITY_USER_INFO("client/security/userInfo", NetRequestEnum.GET),
    SECURITY_LOGOUT("client/security/logout", NetRequestEnum.POST),
    SECURITY_PHONE_CHANGE("client/security/phone/change", NetRequestEnum.POST),
    SECURITY_PHONE_CHANGE_CHECK_CODE("client/security/phone/change/check/code", NetRequestEnum.POST),
    SECURITY_PHONE_CHANGE_VERIFY("client/security/phone/change/verify", NetRequestEnum.POST),
    IDENTITY_STATUS("client/identity/status", NetRequestEnum.GET),
    IDENTITY_VERIFY("client/identity/verify", NetRequestEnum.POST),
    /**
     * Same path that ApiService.postData posts to through Retrofit instead of NetClient.
     */
    DATA("client/data", NetRequestEnum.POST),

    ANTIADDICTION_REMAIN("client/antiAddiction/remain", NetRequestEnum.GET),

    ANTIADDICTION_ACTIVE("client/antiAddiction/active", NetRequestEnum.POST);



    /**
     * Not final because setFullUrl rewrites isFullUrl; url and requestEnum are set only in the
     * constructors.
     */
    private String url;

    private NetRequestEnum requestEnum;

    private boolean isFullUrl;

    ApiEndpoint(String url, NetRequestEnum requestEnum) {
        this.url = url;
        this.requestEnum = requestEnum;
        this.isFullUrl = false;
    }

    ApiEndpoint(String url, NetRequestEnum requestEnum, boolean isFullUrl) {
        this.url = url;
        this.requestEnum = requestEnum;
        this.isFullUrl = isFullUrl;
    }

    public void setFullUrl(boolean fullUrl) {
        this.isFullUrl = fullUrl;
    }

    @Override
    public NetRequestEnum getRequestMethod() {
        // Returns the method fixed in the constant's declaration, which here is always GET or
        // POST.
        return requestEnum;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isFullUrl() {
        return isFullUrl;
    }
}
