/*
 * Handles the create-order response for CashierDialog. It always dismisses the loading popup
 * first, then parses the JSON into CommonRes<CreateOrderRes>. On success it caches the result
 * under "orderInfo", which createOrder reuses for the same cpOrderNo and channel, and starts
 * payment with the payType captured at construction. The code and msg arguments are ignored.
 */
package com.dalvatra.boom.dialog

import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.CreateOrderRes
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.util.ParserUtil

class CreateOrderCallback(private val dialog: CashierDialog, private val payType: Int) : CommonListener<String> {
    override fun onResult(data: String?, code: Int, msg: String) {
        LoadingPopup.dismissPopup(dialog.popupWindow)
        if (!TextUtils.isEmpty(data)) {
            val orderRes = ParserUtil.parse<CommonRes<CreateOrderRes>>(data!!, CreateOrderResType().getType())
            // A failed parse or a nonzero code is only logged, with no toast, so the dialog stays
            // on the channel list.
            if (orderRes == null || orderRes.code != 0) {
                ILogger.getLogger("BOOM").debug("startCreateOrderV2 create failure")
                return
            }
            PreferenceUtils.putObject("orderInfo", orderRes.result)
            dialog.startPayment(payType, orderRes.result)
        } else {
            // An empty response is logged with the order number and shown to the user as a toast.
            ILogger.getLogger("BOOM").warn("Failed to create order ,and cpOrderNo is ${dialog.cpOrderNo}")
            showShortToast(Utils.getApp().getString(R.string.toastOrderCreateError))
        }
    }
}
