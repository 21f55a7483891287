/*
 * Wraps an account activation request as a no-argument function, holding the channel and listener
 * until invoke passes them to AccountRequests.activate.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

internal class ActivateAction(
    private val channel: String?
    , private val listener: CommonListener<String>?
) : () -> Unit {
    /**
     * channel is asserted only on invoke; a null value throws NullPointerException here.
     */
    override fun invoke() {
        AccountRequests.instance
            .activate(channel!!, listener)
    }
}
