/*
 * Callback holding a PhoneLoginDialog; it takes the login reply string and, through
 * dismissDelayed, closes that dialog later rather than at once.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.util2.LoadingPopup

class PhoneLoginGuestAction(
    private val owner: PhoneLoginDialog
) : (String?) -> Unit {
    override fun invoke(result: String?) {
        LoadingPopup.instance.dismissLoading()
        // Loading is always hidden. The owner is dismissed only for a non-null string.
        if (result != null) {
            owner.dismissDelayed()
        }
    }
}
