/*
 * Defers a recharge order query by order number; the reply handler is built from this action
 * object rather than from the listener alone.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

/**
 * cpOrderNo must be non-null when invoked; the reply reaches listener through JsonResultForwarder.
 */
internal class RechargeOrderQueryAction(val cpOrderNo: String?, val listener: CommonListener<String>?) : () -> Unit {

    override fun invoke() {
        AccountRequests.queryRechargeOrder(cpOrderNo!!, JsonResultForwarder(this))
    }
}
