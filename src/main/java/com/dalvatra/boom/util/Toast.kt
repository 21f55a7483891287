/*
 * Shows centered custom toasts. Each call inflates the toast_cutom_default layout from the
 * application, puts the text in its tv_toast_content view, and hands the view to ToastUtils for a
 * long or short showing.
 */
package com.dalvatra.boom.util

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R

/**
 * Returns without showing anything when no application is available.
 */
fun showLongToast(content: String) {
    val app = Utils.getApp() ?: return
    val view = LayoutInflater.from(app).inflate(R.layout.toast_cutom_default, null)
    // The layout must contain tv_toast_content; if it is missing, this line throws.
    val textView = view.findViewById<TextView>(R.id.tv_toast_content)!!
    textView.text = content
    // Gravity is set on ToastUtils before each show because it is shared library state, not per
    // toast.
    ToastUtils.setGravity(Gravity.CENTER, 0, 0)
    ToastUtils.showCustomLong(view)
}

/**
 * Same steps as showLongToast, with the short duration.
 */
fun showShortToast(content: String) {
    val app = Utils.getApp() ?: return
    val view = LayoutInflater.from(app).inflate(R.layout.toast_cutom_default, null)
    val textView = view.findViewById<TextView>(R.id.tv_toast_content)!!
    textView.text = content
    ToastUtils.setGravity(Gravity.CENTER, 0, 0)
    ToastUtils.showCustomShort(view)

}
