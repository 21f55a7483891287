/*
 * Captures a listener so a logout can be built now and run later by whoever calls this function
 * object; nothing is sent until invoke.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

internal class CloseAccountAction(
    private val listener: CommonListener<String>?
) : () -> Unit {
    /**
     * Invoking this action calls AccountRequests.logout with the stored listener.
     */
    override fun invoke() {
        AccountRequests.instance
            .logout(listener)
    }
}
