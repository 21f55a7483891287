/*
 * Turns a raw login response string into the value for the callback. An empty response, a body
 * that fails to parse, or a nonzero code yields null. Code 0 shows the result popup and then
 * passes the raw string on.
 */
package com.dalvatra.boom.callback2

import android.text.TextUtils
import com.dalvatra.boom.manager.ResultPopupHelper
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.lib.util.ParserUtil

abstract class BaseLoginHandler : RequestCallback {

    fun dealWithResult(
        result: String?,
        callback: (String?) -> Unit,
        isAutoLogin: Boolean = false
    ) {
        if (TextUtils.isEmpty(result)) {
            callback.invoke(null)
            return
        }
        val res = ParserUtil.parse<CommonRes<*>?>(
            result,
            ClientLoginResponseType().type
        )
        if (res != null && res.code == 0) {
            ResultPopupHelper.instance.showResultPopup(result ?: "", res.code, res.message, isAutoLogin)
            callback.invoke(result)
        } else {
            callback.invoke(null)
        }
    }
}
