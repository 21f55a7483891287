/*
 * Holds phone login inputs until invoke; construction accepts nulls, and the non-null asserts fail
 * with NullPointerException only when the action runs.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

/**
 * Invoking runs phone login; phoneNumber and verificationCode must be non-null by then.
 */
internal class PhoneLoginAction(val phoneNumber: String?, val verificationCode: String?,
                                   val listener: CommonListener<String>?) : () -> Unit {
    override fun invoke() {
        AccountRequests.loginByPhone(phoneNumber!!, verificationCode!!, listener)
    }
}
