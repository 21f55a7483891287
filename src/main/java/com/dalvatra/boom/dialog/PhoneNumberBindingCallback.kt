package com.dalvatra.boom.dialog

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.util2.LoadingPopup

/**
 * 绑定手机号的回调
 * @param dialog 当前dialog
 * */
class PhoneNumberBindingCallback(private val dialog: PhoneNumberBindingDialog) : CommonListener<String> {
    // Built at request time, so the number the code was sent to goes on even if the field changes.
    private val bundle = dialog.buildBundle()

    override fun onResult(data: String?, code: Int, message: String) {
        // The loading overlay closes for every result code.
        LoadingPopup.dismissLoading()
        if (code == 0) {
            // Only code 0 moves on to code input, using the number and scene of this dialog.
            DialogLauncher.showVerificationCodeInput(bundle)
        }
    }
}
