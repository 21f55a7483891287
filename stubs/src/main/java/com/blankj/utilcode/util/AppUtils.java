// Stand-in for blankj utilcode 1.x AppUtils (com.blankj.utilcode.util), written from the SDK's calls.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public final class AppUtils {
    private AppUtils() {
    }

    /** Whether the app was built debuggable (FLAG_DEBUGGABLE in its ApplicationInfo). */
    public static boolean isAppDebug() {
        Application app = Utils.getApp();
        if (app == null) {
            return false;
        }
        ApplicationInfo info = app.getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
