// Stand-in for blankj utilcode 1.x ScreenUtils (com.blankj.utilcode.util), written from the SDK's calls:
// sizes from the app's display, orientation from its configuration.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getAppScreenWidth() {
        return appScreenSize().x;
    }

    public static int getAppScreenHeight() {
        return appScreenSize().y;
    }

    public static boolean isLandscape() {
        return Utils.getApp().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    private static Point appScreenSize() {
        Point size = new Point();
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        } else {
            // Without a window manager this stub reads the display metrics; utilcode returns -1
            // instead.
            size.x = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
            size.y = Utils.getApp().getResources().getDisplayMetrics().heightPixels;
        }
        return size;
    }
}
