/*
 * Wraps a no-argument callback as a function object; invoking it runs that callback.
 */
package com.dalvatra.boom

internal class CallbackInvokeAction(private val callback: () -> Unit):() -> Unit {

    override fun invoke() {
        callback.invoke()
    }
}
