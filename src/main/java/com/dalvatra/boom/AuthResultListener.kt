/*
 * Handles the outcome of an account request. Code 0 moves on to loading configuration. Any other
 * code closes the loading popup and passes the unchanged data, code and message to the caller's
 * listener.
 */
package com.dalvatra.boom

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.logic.ConfigInitializer
import com.dalvatra.boom.net.request.AccountRequests
import com.dalvatra.boom.util2.LoadingPopup

/**
 * isShowUi decides who loads config after success; listener hears about failures either way.
 */
internal class AuthResultListener(val isShowUi: Boolean, val listener: CommonListener<String>?) :
    CommonListener<String> {
    override fun onResult(data: String?, code: Int, message: String) {
        if (code == 0) {
            if (isShowUi) {
                ConfigInitializer.requestConfig()
            } else {
                AccountRequests.initConfig(listener)
            }
        } else {
            LoadingPopup.dismissLoading()
            // With no listener, a failure ends once the popup is closed.
            listener ?: return
            listener.onResult(data, code, message)
        }
    }
}
