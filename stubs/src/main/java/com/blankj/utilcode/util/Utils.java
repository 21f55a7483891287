// Stand-in for blankj utilcode 1.x Utils (com.blankj.utilcode.util), written from the SDK's calls:
// init(Context) keeps the Application and tracks its activities; getApp() returns it.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Utils {
    private static Application sApp;
    // Live activities, oldest first; the last one is the top (last created or resumed, not destroyed).
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.remove(activity);
            }
        }
    };

    private Utils() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Application app = context instanceof Application
                ? (Application) context : (Application) context.getApplicationContext();
        if (app != sApp) {
            if (sApp != null) {
                sApp.unregisterActivityLifecycleCallbacks(CALLBACKS);
            }
            synchronized (ACTIVITIES) {
                ACTIVITIES.clear();
            }
            sApp = app;
            app.registerActivityLifecycleCallbacks(CALLBACKS);
        }
        // An activity that calls init from its own onCreate has already passed its created callback.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            synchronized (ACTIVITIES) {
                if (!ACTIVITIES.contains(context)) {
                    ACTIVITIES.add((Activity) context);
                }
            }
        }
    }

    /** The Application given to init, or null before init. */
    public static Application getApp() {
        return sApp;
    }

    static List<Activity> activities() {
        synchronized (ACTIVITIES) {
            return new ArrayList<>(ACTIVITIES);
        }
    }

    private static void moveToTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.add(activity);
        }
    }
}
