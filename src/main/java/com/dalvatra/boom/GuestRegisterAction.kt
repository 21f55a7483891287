/*
 * Starts the two-step guest sign-in; the check's listener reads uniqueId and listener back from
 * this object, so both are public properties.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

/**
 * Runs guestCheck first; the guest login follows only through GuestCheckListener.
 */
internal class GuestRegisterAction(val uniqueId: String?, val listener: CommonListener<String>?) : () -> Unit {

    override fun invoke() {
        AccountRequests.guestCheck(uniqueId, GuestCheckListener(this))
    }
}
