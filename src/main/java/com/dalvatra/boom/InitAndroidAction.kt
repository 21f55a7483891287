/*
 * Defers the initAndroid request until invoke; the possibly null listener is passed through
 * without any wrapper.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

/**
 * Runs initAndroid and hands its result directly to the given listener.
 */
internal class InitAndroidAction(val listener: CommonListener<String>?) : () -> Unit {

    override fun invoke() {
        AccountRequests.initAndroid(listener)
    }
}
