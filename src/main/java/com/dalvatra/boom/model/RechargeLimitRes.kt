/*
 * Holds a recharge limit response: switch value, pass flag, title and toast text.
 */
package com.dalvatra.boom.model

data class RechargeLimitRes(
    val limitSwitch: Int,
    val pass: Boolean,
    val title: String,
    val toast: String,
) : BaseModel()
