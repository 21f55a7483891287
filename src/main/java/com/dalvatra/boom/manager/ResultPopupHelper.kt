package com.dalvatra.boom.manager

import android.view.Gravity
import com.blankj.utilcode.util.ActivityUtils
import com.dalvatra.boom.logic.LoginManager
import com.dalvatra.boom.popup.AutoLoginPopup
import com.dalvatra.boom.util2.LoadingPopup

object ResultPopupHelper {
    /** The object itself, for callers written against an instance field. */
    @JvmField
    val instance = this


    /**
     * Records result, code and message in LoginManager before showing, then anchors the popup
     * at the bottom of the top activity's window.
     */
    fun showResultPopup(result: String, code: Int, message: String, autoLogin: Boolean = true) {
        val activity = ActivityUtils.getTopActivity()
        LoginManager.resultData = result
        LoginManager.resultCode = code
        LoginManager.resultMessage = message
        val popWin = AutoLoginPopup(activity, result, code, message, autoLogin)
        LoadingPopup.showAt(popWin, activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
