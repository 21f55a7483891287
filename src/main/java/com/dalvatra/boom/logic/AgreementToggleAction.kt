package com.dalvatra.boom.logic

import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.util2.LoadingPopup

internal object AgreementToggleAction : (Boolean) -> Unit {

    override fun invoke(isCheckedAgreement: Boolean) {
        onAgreementChanged(isCheckedAgreement)
    }

    /**
     * The loading popup is dismissed before either dialog opens; true opens one-key login, false
     * opens phone login.
     */
    private fun onAgreementChanged(isNeedAgree: Boolean) {
        // Hide loading popup
        LoadingPopup.instance.dismissLoading()
        if (isNeedAgree) {
            // Show one key login interface
            DialogLauncher.instance.showOneKeyLogin()
        } else {
            // Show login of phone
            DialogLauncher.instance.showPhoneLogin()
        }
    }
}
