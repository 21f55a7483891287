/*
 * Starts guestRegister without reading any params, and the reply comes back through this handler's
 * result handling.
 */
package com.dalvatra.boom.callback2.impl

import com.dalvatra.boom.BoomManager
import com.dalvatra.boom.callback2.BaseLoginHandler

class GuestRegisterHandler : BaseLoginHandler() {
    override fun sendRequest(params: Map<String, String>?, callback: (String?) -> Unit) {
        BoomManager.instance().guestRegister(GuestRegisterCallback(this, callback))
    }
}
