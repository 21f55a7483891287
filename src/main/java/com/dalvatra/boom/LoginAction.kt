/*
 * Defers the login request until something invokes this function object; the nullable listener
 * goes to AccountRequests.login without a wrapper.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

/**
 * Starts login and reports its result directly to the given listener.
 */
internal class LoginAction(val listener: CommonListener<String>?) : () -> Unit {

    override fun invoke() {
        AccountRequests.login(listener)
    }
}
