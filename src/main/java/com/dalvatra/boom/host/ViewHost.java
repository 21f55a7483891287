/*
 * Abstraction for finding views by id and for getting the root view and the AppCompatActivity that
 * hosts them.
 */
package com.dalvatra.boom.host;

import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 视图承载器，用于查找视图
 */
public interface ViewHost {
    View findViewById2(@IdRes int id);

    View getRootView();

    AppCompatActivity getHostActivity();
}
