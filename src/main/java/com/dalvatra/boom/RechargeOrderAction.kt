/*
 * Stores a recharge order's fields and, when invoked, passes them with the listener to
 * AccountRequests.createRechargeOrderV2.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

internal class RechargeOrderAction constructor(
    private val amount: Int
    , private val body: String?
    , private val cpOrderNo: String?
    , private val clientIp: String?
    , private val purchaseChannel: Int
    , private val subject: String?
    , private val listener: CommonListener<String>?
) : () -> Unit {
    /**
     * body, cpOrderNo and subject must be non-null here, or the !! casts throw
     * NullPointerException; clientIp is passed on as a nullable value.
     */
    override fun invoke() {
        AccountRequests.instance
            .createRechargeOrderV2(amount, body!!, cpOrderNo!!, clientIp, purchaseChannel, subject!!, listener)
    }
}
