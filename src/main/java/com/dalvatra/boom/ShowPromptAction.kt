package com.dalvatra.boom

import com.dalvatra.boom.net.request.AccountRequests

/**
 * Calls logout and lets PromptResultListener show its outcome.
 */
internal object ShowPromptAction : () -> Unit {
    /** The object itself, for callers written against an instance field. */
    @JvmField
    val instance = this

    override fun invoke() {
        AccountRequests.logout(PromptResultListener())
    }
}
