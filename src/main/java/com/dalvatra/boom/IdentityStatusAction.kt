/*
 * Lets a caller build the identity status request now and run it later; the listener may be null
 * and is passed on as given.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

/**
 * Fetches the identity status and passes the raw result straight to listener.
 */
internal class IdentityStatusAction(val listener: CommonListener<String>?) : () -> Unit {

    override fun invoke() {
        AccountRequests.getIdentityStatus(listener)
    }
}
