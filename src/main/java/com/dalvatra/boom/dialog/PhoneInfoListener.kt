/*
 * Receives the phone-info result from the ShanYan SDK for a OneKeyLoginDialog and logs it. On code
 * 1022 it parses the result string into ShanYanPhoneInfoRes, shows the number in the dialog and
 * saves it under the "nickName" preference. Any other code shows a failure toast.
 */
package com.dalvatra.boom.dialog

import com.blankj.utilcode.util.Utils
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener
import com.dalvatra.boom.R
import com.dalvatra.boom.model.ShanYanPhoneInfoRes
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.util.ParserUtil

internal class PhoneInfoListener(private val dialog: OneKeyLoginDialog) : GetPhoneInfoListener {

    override fun getPhoneInfoStatus(code: Int, result: String?) {
        ILogger.getLogger("BOOM").debug("OneKeyLoginManager getPhoneInfo code = $code,result = $result")
        if (code == 1022) {
            val res = ParserUtil.parse(
                result,
                ShanYanPhoneInfoRes::class.java
            )
            // When parsing yields null, neither the text nor the preference changes, and no toast
            // appears either.
            if (res != null) {
                dialog.binding.tvPhoneNumber.text = res.number
                PreferenceUtils.putString("nickName",res.number)
            }
        } else {
            val failureMsg = Utils.getApp().getString(R.string.toastGetPhoneInfoFailure)
            showShortToast(failureMsg)
        }
    }
}
