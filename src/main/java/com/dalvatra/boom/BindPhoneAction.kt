/*
 * Holds a guest-account phone binding until invoked. The phone number and verification code must
 * be non-null by then, or invoke throws NullPointerException.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

internal class BindPhoneAction(val phoneNumber: String?, val verificationCode: String?, val uniqueId: String?,
                               val listener: CommonListener<String>?) : () -> Unit {

    override fun invoke() {
        AccountRequests.bindGuestAccount(phoneNumber!!, verificationCode!!, uniqueId, listener)
    }
}
