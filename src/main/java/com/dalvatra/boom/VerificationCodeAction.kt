/*
 * Holds a phone number and listener until invoked, then asks AccountRequests to send a
 * verification code; a null phoneNumber throws NullPointerException at that point.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

internal class VerificationCodeAction(
    private val phoneNumber: String?
    , private val listener: CommonListener<String>?
) : () -> Unit {
    override fun invoke() {
        AccountRequests.instance
            .sendVerificationCode(phoneNumber!!, listener)
    }
}
