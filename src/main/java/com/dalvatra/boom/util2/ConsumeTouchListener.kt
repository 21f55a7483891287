/*
 * One shared, stateless listener. onTouch returns true for every event, so the view it is set on
 * handles all touches itself.
 */
package com.dalvatra.boom.util2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Takes every touch, so nothing under the loading popup reacts while it shows.
 */
object ConsumeTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
