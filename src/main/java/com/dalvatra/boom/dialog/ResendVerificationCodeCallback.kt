/*
 * Handles the reply to a verification code resend for the given dialog. data and message are
 * ignored, and on failure the dialog is left unchanged apart from the hidden loading popup.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.lib.log.ILogger

class ResendVerificationCodeCallback(private val dialog: VerificationCodeInputDialog) : CommonListener<String> {

    override fun onResult(data: String?, resultCode: Int, message: String) {
        // The loading popup is hidden for every result. Only resultCode 0 starts the countdown
        // with 40, and failures are just logged.
        LoadingPopup.instance.dismissLoading()
        if (resultCode == 0) {
            dialog.startCountdown(40)
        } else {
            ILogger.getLogger("BOOM").debug("getVerificationCode failure")
        }
    }
}
