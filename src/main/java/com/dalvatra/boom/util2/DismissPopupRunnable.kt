/*
 * Meant to be posted to a handler or view; a null popup makes run do nothing.
 */
package com.dalvatra.boom.util2

import android.widget.PopupWindow

/**
 * Wraps dismiss in a Runnable so the popup can be closed later.
 */
internal class DismissPopupRunnable(private val popupWindow: PopupWindow?) : Runnable {
    override fun run() {
        popupWindow?.dismiss()
    }
}
