// Stand-in for ShanYan one-key login's LoginAuthListener (com.chuanglan.shanyan_sdk.listener), written from the SDK's calls.
package com.chuanglan.shanyan_sdk.listener;

public interface LoginAuthListener {
    /** code 1000 comes with JSON holding the login token. */
    void getLoginTokenStatus(int code, String result);
}
