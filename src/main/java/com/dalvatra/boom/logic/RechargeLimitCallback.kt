/*
 * Handles the recharge-limit check for the current order. A missing response or result is reported
 * to the negative listener in PromptCallbackHolder as a 1005 order-check failure. A success either
 * shows the limit prompt or opens the cashier with the order held by RechargeOrderHelper. Any
 * other code goes to the same negative listener.
 */
package com.dalvatra.boom.logic

import android.os.Bundle
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.RechargeLimitRes
import com.dalvatra.boom.util2.DeviceHelper

class RechargeLimitCallback : CommonListener<CommonRes<RechargeLimitRes>> {

    override fun onResult(res: CommonRes<RechargeLimitRes>?, code: Int, message: String) {
        when {
            // This check comes before the code check, so a null body with any code, even a
            // non-zero one, is reported as 1005.
            res == null || res.result == null -> PromptCallbackHolder.getInstance()!!.negativeListener?.onResult(
                    DeviceHelper.instance.buildMessageJson("订单检查失败", 1005),
                    1005,
                    "订单检查失败"
            )
            code == 0 -> {
                // The limit blocks only when the switch is 1 and the check did not pass. For
                // example, limitSwitch 0 with pass false still opens the cashier.
                if (res.result!!.limitSwitch == 1 && !res.result!!.pass) {

                    val title = res.result!!.title
                    // This local hides the message parameter; it holds the server's toast text for
                    // the prompt.
                    val message = res.result!!.toast

                    DialogLauncher.instance.showRechargePrompt(
                            RechargeOrderHelper.buildRechargeBundle(title, message)
                    )
                } else {
                    DialogLauncher.instance.showCashier(Bundle().apply {
                        putInt("realNameVerifyScene", 1)
                        // When no current order is held, each field falls back to 0 or an empty
                        // string.
                        putInt("amount", RechargeOrderHelper.getCurrentOrder()?.amount ?: 0)
                        putString("body", RechargeOrderHelper.getCurrentOrder()?.body ?: "")
                        putString("cpOrderNo", RechargeOrderHelper.getCurrentOrder()?.cpOrderNo ?: "")
                        putString("clientIp", RechargeOrderHelper.getCurrentOrder()?.clientIp ?: "")
                        putString("subject", RechargeOrderHelper.getCurrentOrder()?.subject ?: "")
                    })
                }
            }
            else -> PromptCallbackHolder.getInstance()!!.negativeListener?.onResult(res.result.toString(), code, message)
        }
    }
}
