/*
 * Login result fields: a registration flag, a login type, and a nullable token and openId.
 */
package com.dalvatra.boom.model

class ClientLoginRes : BaseModel() {
    var register: Boolean = false
    var loginType: Int = 0
    var token: String? = null
    var openId: String? = null
}
