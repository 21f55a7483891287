// Stand-in for NetEase WatchMan's GetTokenCallback (com.netease.mobsec), written from the SDK's calls.
package com.netease.mobsec;

public interface GetTokenCallback {
    /** code 200 comes with a fresh token. */
    void onResult(int code, String msg, String token);
}
