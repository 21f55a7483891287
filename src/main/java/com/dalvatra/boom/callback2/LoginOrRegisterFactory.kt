/*
 * Maps an integer login type to a RequestCallback handler, creating a new instance on every call,
 * so no handler state is shared between requests. Callers must handle the null that is returned
 * for unknown types such as 0 or 6.
 */
package com.dalvatra.boom.callback2

import com.dalvatra.boom.callback2.impl.AutoLoginHandler
import com.dalvatra.boom.callback2.impl.GuestBoundHandler
import com.dalvatra.boom.callback2.impl.GuestRegisterHandler
import com.dalvatra.boom.callback2.impl.PhoneLoginHandler
import com.dalvatra.boom.callback2.impl.TokenLoginHandler

/**
 * The handler for a login type: 1 guest register, 2 phone login, 3 one-key token, 4 auto login,
 * 5 guest bind; null for any other type.
 */
class LoginOrRegisterFactory {
    fun create(type: Int): RequestCallback? = when (type) {
        1 -> GuestRegisterHandler()
        2 -> PhoneLoginHandler()
        3 -> TokenLoginHandler()
        4 -> AutoLoginHandler()
        5 -> GuestBoundHandler()
        else -> null
    }
}
