/*
 * Starts a recharge by recording the order, then running real-name payment with the same values.
 */
package com.dalvatra.boom

import com.dalvatra.boom.logic.RealNameVerifier
import com.dalvatra.boom.logic.RechargeOrderHelper
import com.dalvatra.boom.model.OrderRes

internal class CreateOrderAction(val amount: Int, val body: String?, val cpOrderNo: String?, val subject: String?,
                                 val clientIp: String?) : () -> Unit {

    override fun invoke() {
        // The order is set first, so it is in place when payWithRealName runs. Body, cpOrderNo,
        // subject and clientIp must be non-null, or this throws NullPointerException.
        RechargeOrderHelper.setCurrentOrder(
                OrderRes(amount, body!!, cpOrderNo!!, 0, "", "", 0, 0, 0, subject!!, clientIp!!))
        RealNameVerifier.payWithRealName(amount, body, cpOrderNo, clientIp, subject)
    }
}
