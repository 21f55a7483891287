/*
 * Turns a tapped channel row into an order. The row position picks a value from
 * systemConfigRes.purchaseChannel, which works because the adapter was built from that same list.
 * ALI_APP creates an order with payType 1, and WX_H5 uses payType 4 only when the package
 * com.tencent.mm is installed; otherwise a toast is shown. Any other value is ignored.
 */
package com.dalvatra.boom.dialog

import android.view.View
import com.dalvatra.boom.adapter.PurchaseChannelAdapter
import com.dalvatra.boom.enums.PurchaseChannel
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.boom.util2.CommonUtils

class PurchaseChannelClickListener(private val dialog: CashierDialog) : PurchaseChannelAdapter.OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        // Requires systemConfigRes to be set and position to be within the channel list.
        val data = dialog.systemConfigRes!!.purchaseChannel[position]
        when (data) {
            PurchaseChannel.ALI_APP.value -> {
                dialog.createOrder(1)
            }
            PurchaseChannel.WX_H5.value -> {
                if (CommonUtils.isPackageInstalled(dialog.activity, "com.tencent.mm")) {
                    dialog.createOrder(4)
                } else {
                    showShortToast("未检测到微信客户端,请安装后重试")
                }
            }
            else -> {
            }
        }
    }

}
