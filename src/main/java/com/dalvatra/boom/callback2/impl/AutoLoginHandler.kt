/*
 * Starts an auto login through BoomManager and wraps the caller's callback, together with this
 * handler, in AutoLoginResultCallback for the reply.
 */
package com.dalvatra.boom.callback2.impl

import com.dalvatra.boom.BoomManager
import com.dalvatra.boom.callback2.BaseLoginHandler

class AutoLoginHandler : BaseLoginHandler() {
    /**
     * Ignores params; the reply is handled as auto login.
     */
    override fun sendRequest(params: Map<String, String>?, callback: (String?) -> Unit) {
        BoomManager.instance().login(AutoLoginResultCallback(this, callback))
    }
}
