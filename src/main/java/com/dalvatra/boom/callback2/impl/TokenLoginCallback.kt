/*
 * Sends a token login reply through the handler's shared result handling, ignoring the reply code
 * and message.
 */
package com.dalvatra.boom.callback2.impl

import com.dalvatra.boom.callback.CommonListener

class TokenLoginCallback(private val handler: TokenLoginHandler, private val callback: (String?) -> Unit) :
    CommonListener<String> {
    override fun onResult(result: String?, code: Int, message: String) {
        handler.dealWithResult(result, callback)
    }

}
