/*
 * Sends phoneLogin with the phone number and verification code from the params, either of which
 * may be null. The reply comes back through this handler's result handling.
 */
package com.dalvatra.boom.callback2.impl

import com.dalvatra.boom.BoomManager
import com.dalvatra.boom.callback2.BaseLoginHandler

class PhoneLoginHandler : BaseLoginHandler() {
    override fun sendRequest(params: Map<String, String>?, callback: (String?) -> Unit) {
        val phone = params?.get("phoneNumber")
        val verify = params?.get("verificationCode")
        BoomManager.instance().phoneLogin(phone, verify, PhoneLoginCallback(this, callback))
    }
}
