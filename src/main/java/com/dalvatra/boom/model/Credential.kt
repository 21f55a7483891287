/*
 * Eleven non-null strings fixed at construction; as a plain class rather than a data class, it
 * compares by identity, unlike CreateOrderRes.
 */
package com.dalvatra.boom.model

class Credential(
        val orderString: String,
        val wxAppId: String,
        val partnerid: String,
        val prepayid: String,
        val nonceStr: String,
        val timestamp: String,
        val sign: String,
        val codeUrl: String,
        val iPackage: String,
        val mwebUrl: String,
        val redirectUrl: String
) : BaseModel()
