package com.dalvatra.boom.manager

import android.view.Gravity
import com.blankj.utilcode.util.ActivityUtils
import com.dalvatra.boom.base.LoginResultHolder
import com.dalvatra.boom.popup.AutoLoginPopup
import com.dalvatra.boom.util2.LoadingPopup

object ResultPopupHelper {


    /**
     * Records result, code and message in LoginResultHolder before showing, then anchors the popup
     * at the bottom of the top activity's window.
     */
    fun showResultPopup(result: String, code: Int, message: String, autoLogin: Boolean = true) {
        val activity = ActivityUtils.getTopActivity()
        LoginResultHolder.resultData = result
        LoginResultHolder.resultCode = code
        LoginResultHolder.resultMessage = message
        val popWin = AutoLoginPopup(activity, result, code, message, autoLogin)
        LoadingPopup.showAt(popWin, activity.window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
