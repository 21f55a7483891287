/*
 * Payment channels, each holding the lowercase string returned by value and getValue().
 */
package com.dalvatra.boom.enums

enum class PurchaseChannel(@JvmField val value: String) {
    ALI_APP("ali_app"),
    WX_H5("wx_h5"),
    WX_SC("wx_sc");

    fun getValue(): String = value
}
