package com.dalvatra.boom.dialog

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.lib.log.ILogger

class VerificationCodeCallback(
    private val owner: PhoneLoginDialog
) : CommonListener<String> {
    // Built at request time, so the number the code was sent to goes on even if the field changes.
    private val bundle = owner.buildBundle()
    override fun onResult(data: String?, code: Int, message: String) {
        // Loading is hidden for every result. Only code 0 opens code input, with a bundle built
        // from the owner. Other codes are just logged.
        LoadingPopup.instance.dismissLoading()
        if (code == 0) {
            DialogLauncher.instance.showVerificationCodeInput(
                bundle
            )
        } else {
            ILogger.getLogger("BOOM").debug("getVerificationCode failure")
        }
    }
}
