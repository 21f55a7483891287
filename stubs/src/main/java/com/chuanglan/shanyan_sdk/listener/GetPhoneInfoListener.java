// Stand-in for ShanYan one-key login's GetPhoneInfoListener (com.chuanglan.shanyan_sdk.listener), written from the SDK's calls.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    /** code 1022 comes with the phone info JSON. */
    void getPhoneInfoStatus(int code, String result);
}
