package com.dalvatra.boom

import com.dalvatra.boom.net.request.AccountRequests

/**
 * Calls logout and lets PromptResultListener show its outcome.
 */
internal object ShowPromptAction : () -> Unit {

    override fun invoke() {
        AccountRequests.logout(PromptResultListener())
    }
}
