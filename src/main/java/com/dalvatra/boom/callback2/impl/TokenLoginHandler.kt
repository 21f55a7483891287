/*
 * Sends loginByChuanglan with the token from the params, using an empty string when the token or
 * the map is missing. The reply comes back through this handler.
 */
package com.dalvatra.boom.callback2.impl

import com.dalvatra.boom.callback2.BaseLoginHandler
import com.dalvatra.boom.net.request.AccountRequests

class TokenLoginHandler : BaseLoginHandler() {

    override fun sendRequest(params: Map<String, String>?, callback: (String?) -> Unit) {
        val token = params?.get("token") ?: ""
        AccountRequests.instance.loginByChuanglan(token, TokenLoginCallback(this, callback))
    }
}
