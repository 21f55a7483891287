/*
 * Asks the strategy for a handler for the type, starts its request and returns it. Returns null
 * when no handler exists.
 */
package com.dalvatra.boom.callback2

class LoginDispatcher(var strategy: LoginOrRegisterFactory?) {
    fun dispatch(type: Int, params: Map<String, String>?, callback: (String?) -> Unit): RequestCallback? {
        var handler = strategy?.create(type)
        handler?.sendRequest(params, callback)
        return handler
    }
}
