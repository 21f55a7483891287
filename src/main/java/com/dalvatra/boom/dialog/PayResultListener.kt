/*
 * Receives the result of a payment status query for CashierDialog and decides whether to keep
 * polling. Each call first queues another MSG_QUERY_ORDER_STATUS after 1000 ms on the dialog's
 * handler; the later branches cancel that poll once the answer is final, report through the shared
 * negative listener, show a toast and dismiss.
 */
package com.dalvatra.boom.dialog

import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.dalvatra.boom.R
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.request.AccountRequests
import com.dalvatra.boom.util.showShortToast

class PayResultListener(private val dialog: CashierDialog) :
    CommonListener<CommonRes<Boolean>?> {
    override fun onResult(res: CommonRes<Boolean>?, resultCode: Int, message: String) {
        dialog.getActiveHandler()?.delaySend(CashierDialog.MSG_QUERY_ORDER_STATUS, 1000)
        // A null response or null result counts as a network error: polling stops and the dialog
        // changes state instead of closing.
        if (res == null || res.result == null) {
            dialog.getActiveHandler()?.removeMessages(CashierDialog.MSG_QUERY_ORDER_STATUS)
            dialog.updateViewState(CashierDialog.STATE_NETWORK_ERROR)
            return
        }
        // A nonzero resultCode leaves the queued poll in place and the dialog open.
        if (resultCode == 0) {
            if (res.result!!) {
                dialog.getActiveHandler()?.removeMessages(CashierDialog.MSG_QUERY_ORDER_STATUS)
                PromptCallbackHolder.getInstance().negativeListener?.onResult(
                    Gson().toJson(
                        res
                    ), resultCode, message
                )
                showShortToast(Utils.getApp().getString(R.string.paySuccess))
                // After success a collectData call is sent with 0, 10, null and the current time
                // in milliseconds.
                AccountRequests.instance
                    .collectData(0, 10, null, System.currentTimeMillis())
            } else {
                // While retryCount is 0, 1 or 2, a false result returns early, leaving
                // message 1 queued and the dialog open.
                if (dialog.retryCount < 3) {
                    return
                }
                dialog.getActiveHandler()?.removeMessages(CashierDialog.MSG_QUERY_ORDER_STATUS)
                PromptCallbackHolder.getInstance().negativeListener?.onResult(
                    Gson().toJson(
                        res
                    ), resultCode, message
                )
                showShortToast(Utils.getApp().getString(R.string.payFailure))
            }
            dialog.dismiss()
        }
    }

}
