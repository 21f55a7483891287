/*
 * Receives the identity-verification result and copies data, code and message onto the owning
 * RealNameAuthenticationDialog, then schedules its loading popup to close. Only code 0 shows the
 * message, dispatches the stored result and closes the dialog; any other code is only logged.
 */
package com.dalvatra.boom.dialog

import android.annotation.SuppressLint
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.lib.log.ILogger

/**
 * 身份认证结果回调
 * @param dialog 当前dialog
 * */
class IdentityVerifyCallback(private val dialog: RealNameAuthenticationDialog) : CommonListener<String> {

    @SuppressLint("InflateParams")
    override fun onResult(data: String?, code: Int, message: String) {
        // A null payload is stored as an empty string.
        dialog.resultData = data ?: ""
        dialog.resultCode = code
        dialog.resultMessage = message
        LoadingPopup.dismissDelayed(dialog.binding.root, dialog.popupWindow, 300)
        if (code == 0) {
            dialog.showToastFor(message)
            dialog.dispatchResult()
            dialog.dismissDelayed()
        } else {
            ILogger.getLogger("BOOM").debug("identityVerify message is $message")
        }
    }
}
