// Stand-in for ShanYan one-key login's InitListener (com.chuanglan.shanyan_sdk.listener), written from the SDK's calls.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    /** code 1022 means the SDK is ready. */
    void getInitStatus(int code, String result);
}
