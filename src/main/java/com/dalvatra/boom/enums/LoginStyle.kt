/*
 * Login methods, each holding the lowercase string returned by value and getValue().
 */
package com.dalvatra.boom.enums

enum class LoginStyle(@JvmField val value: String) {
    CHUANGLAN("chuanglan"),
    PHONE("phone"),
    GUEST("guest");

    fun getValue(): String = value
}
