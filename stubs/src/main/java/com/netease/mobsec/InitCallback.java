// Stand-in for NetEase WatchMan's InitCallback (com.netease.mobsec), written from the SDK's calls.
package com.netease.mobsec;

public interface InitCallback {
    /** code 200 means the security SDK is ready. */
    void onResult(int code, String msg);
}
