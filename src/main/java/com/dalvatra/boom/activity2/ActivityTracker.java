/*
 * Keeps a weak reference to the last Activity that was created, started or resumed, so code
 * elsewhere can read it through the shared INSTANCE once register has attached it to the
 * Application. Pause, stop and destroy leave the reference as it is. So getCurrentActivity can
 * return an Activity that is no longer in front, or null if the collector has cleared it or no
 * callback has fired yet.
 */
package com.dalvatra.boom.activity2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 注册Application生命周期监听，用于获取Application当前的Activity
 *
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Weak because a static field holds the tracker, and a strong reference would keep a finished
     * Activity from being collected.
     */
    private WeakReference<Activity> activityRef;

    private ActivityTracker() {
    }

    //获取当前可见的 Activity
    public Activity getCurrentActivity() {
        // Null both before the first lifecycle callback and after the referenced Activity has been
        // garbage collected.
        return null == activityRef ? null : activityRef.get();
    }

    /**
     * 注册监听  此方法是防重复注册监听的。
     */
    public void register(Application app) {
        if (null == app) {
            throw new NullPointerException("app is null,please check it");
        }
        // Removing INSTANCE before adding it means two register calls on the same Application
        // leave one registration, so no callback fires twice.
        app.unregisterActivityLifecycleCallbacks(INSTANCE);
        app.registerActivityLifecycleCallbacks(INSTANCE);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Create, start and resume each overwrite the reference, so the Activity whose callback
        // fired last is the one returned.
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
