/*
 * Sends an auto-login reply through the handler's shared result handling with the auto-login flag
 * set. The reply code and message are ignored.
 */
package com.dalvatra.boom.callback2.impl

import com.dalvatra.boom.callback.CommonListener

class AutoLoginResultCallback(private val handler: AutoLoginHandler, private val callback: (String?) -> Unit) :
    CommonListener<String> {
    override fun onResult(result: String?, code: Int, message: String) {
        handler.dealWithResult(result, callback, true)
    }

}
