/*
 * Captures the popup, anchor, gravity and offsets so showAtLocation can be posted and run later; a
 * null popup makes run do nothing.
 */
package com.dalvatra.boom.util2

import android.view.View
import android.widget.PopupWindow

/**
 * Shows the popup over the anchor's window once the anchor's queue runs it.
 */
internal class ShowAtLocationRunnable(
    private val popupWindow: PopupWindow?,
    private val anchor: View,
    private val gravity: Int,
    private val offsetX: Int,
    private val offsetY: Int
) : Runnable {
    override fun run() {
        popupWindow?.showAtLocation(anchor, gravity, offsetX, offsetY)
    }
}
