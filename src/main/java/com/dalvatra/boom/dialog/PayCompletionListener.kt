/*
 * Given to the Alipay call in startPayment; ignores its arguments, shows the confirm panel and
 * starts polling order status.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.callback.CommonListener

class PayCompletionListener(private val dialog: CashierDialog) : CommonListener<String> {
    override fun onResult(data: String?, code: Int, msg: String) {
        dialog.updateViewState(CashierDialog.STATE_CONFIRM_ORDER)
        dialog.queryOrderStatus()
    }
}
