// Stand-in for NetEase WatchMan (com.netease.mobsec), written from the SDK's calls: init answers on the
// main thread, getToken hands out a fresh random token on every call. A test may make the next init fail
// with failNextInit.
package com.netease.mobsec;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;

public final class WatchMan {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Integer nextInitCode;

    /** For tests only: the next init call (just that one) answers with this code and "init failed". */
    public static synchronized void failNextInit(int code) {
        nextInitCode = code;
    }

    private WatchMan() {
    }

    public static void init(Context context, String productId, WatchManConf conf, final InitCallback callback) {
        final int code;
        final String msg;
        Integer failCode;
        synchronized (WatchMan.class) {
            failCode = nextInitCode;
            nextInitCode = null;
        }
        if (failCode != null) {
            code = failCode;
            msg = "init failed";
        } else if (context == null) {
            code = 201;
            msg = "context is null";
        } else {
            code = 200;
            msg = "init success";
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(code, msg);
            }
        });
    }

    /** Answers on the caller's thread; timeoutMs is not needed as no remote call is made. */
    public static void getToken(int timeoutMs, GetTokenCallback callback) {
        if (callback == null) {
            return;
        }
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder("wm-");
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        callback.onResult(200, "get token success", token.toString());
    }
}
