/*
 * Holds an identity verification until invoked. The ID card number and real name must be non-null
 * by then, or invoke throws NullPointerException.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

internal class RealNameAuthAction(val idCardNumber: String?, val realName: String?, val listener: CommonListener<String>?) :
    () -> Unit {
    override fun invoke() {
        AccountRequests.verifyIdentity(idCardNumber!!, realName!!, listener)
    }
}
