/*
 * Routes the result of a phone-info check to a login dialog. Invoking the object with true or
 * false first closes the loading popup, then asks DialogLauncher for one-key login or phone login.
 */
package com.dalvatra.boom.logic

import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.util2.LoadingPopup

internal object LoginDialogChooser : (Boolean) -> Unit {

    /**
     * As a (Boolean) -> Unit, the object can be passed anywhere a plain callback is expected.
     */
    override fun invoke(hasPhoneInfo: Boolean) {
        showLoginDialog(hasPhoneInfo)
    }

    /**
     * The loading popup is dismissed before either dialog opens; true opens one-key login, false
     * opens phone login.
     */
    private fun showLoginDialog(hasPhoneInfo: Boolean) {
        // Hide loading popup
        LoadingPopup.instance.dismissLoading()
        if (hasPhoneInfo) {
            // Show one key login interface
            DialogLauncher.instance.showOneKeyLogin()
        } else {
            // Show login of phone
            DialogLauncher.instance.showPhoneLogin()
        }
    }
}
