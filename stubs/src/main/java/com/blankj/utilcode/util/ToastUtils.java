// Stand-in for blankj utilcode 1.x ToastUtils (com.blankj.utilcode.util), written from the SDK's calls:
// shows a real Toast holding the caller's view, on the main thread, at the gravity last set.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

public final class ToastUtils {
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showCustomShort(View view) {
        show(view, Toast.LENGTH_SHORT);
    }

    public static void showCustomLong(View view) {
        show(view, Toast.LENGTH_LONG);
    }

    private static void show(final View view, final int duration) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // A new toast replaces the one still on screen.
                if (sToast != null) {
                    sToast.cancel();
                }
                Toast toast = new Toast(Utils.getApp());
                toast.setView(view);
                toast.setDuration(duration);
                if (sGravity != -1) {
                    toast.setGravity(sGravity, sXOffset, sYOffset);
                }
                sToast = toast;
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
