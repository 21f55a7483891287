// Stand-in for blankj utilcode 1.x ActivityUtils (com.blankj.utilcode.util), written from the SDK's calls:
// the activities that Utils.init started tracking.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.List;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Live activities of the app, oldest first (a copy). */
    public static List<Activity> getActivityList() {
        return Utils.activities();
    }

    /** The last created or resumed activity not yet destroyed, or null when there is none. */
    public static Activity getTopActivity() {
        List<Activity> list = Utils.activities();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
