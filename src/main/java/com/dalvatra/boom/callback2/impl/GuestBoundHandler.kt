/*
 * Sends guestBound with the phone number and verification code taken from the params. Either value
 * may be null, and the reply goes to GuestBoundCallback.
 */
package com.dalvatra.boom.callback2.impl

import com.dalvatra.boom.BoomManager
import com.dalvatra.boom.callback2.BaseLoginHandler

class GuestBoundHandler : BaseLoginHandler() {
    override fun sendRequest(params: Map<String, String>?, callback: (String?) -> Unit) {
        val phone = params?.get("phoneNumber")
        val verify = params?.get("verificationCode")
        BoomManager.instance().guestBound(phone, verify, GuestBoundCallback(callback))
    }
}
