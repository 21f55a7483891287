/*
 * Applies the user info reply to the auto-login popup. It stores registerType and nickName in
 * preferences, copies them into the popup and redraws its text. A reply without a result logs a
 * warning and shows a toast instead.
 */
package com.dalvatra.boom.popup

import android.view.View
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.UserInfoRes
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.lib.log.ILogger

class UserInfoCallback(private val popup: AutoLoginPopup) : CommonListener<CommonRes<UserInfoRes>> {
    override fun onResult(res: CommonRes<UserInfoRes>?, code: Int, message: String) {
        // Needs a non-null result. Both a null res and a null result take the error branch, and
        // the code and message arguments are not used.
        if (res?.result != null) {
            res.result!!.run {
                PreferenceUtils.putInt("registerType", this.registerType)
                PreferenceUtils.putString("nickName", this.nickName)
                popup.nickName = this.nickName
                popup.registerType = this.registerType
                // Keeps the step on show: once the countdown showed the welcome, only the name changes.
                popup.showWelcome(popup.viewBinding.ivSuccess.visibility == View.VISIBLE)
            }
        } else {
            ILogger.getLogger("BOOM").warn("Failed to get user info")
            showShortToast(Utils.getApp().getString(R.string.toastGetUserInfoError))
        }
    }
}
