/*
 * Packages an Alipay start request as a callable object; the order info and listener are kept and
 * handed to AccountRequests.startAliPay when invoked.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.net.request.AccountRequests

internal class AliPayAction(
    private val orderInfo: String?
    , private val listener: CommonListener<String>?
) : () -> Unit {
    /**
     * orderInfo is asserted only on invoke; null throws NullPointerException here, not at
     * construction.
     */
    override fun invoke() {
        AccountRequests.instance
            .startAliPay(orderInfo!!, listener)
    }
}
