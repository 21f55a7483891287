/*
 * Closes the loading popup, then passes the raw result on for reply code 0 and null for any other
 * code, without parsing the body.
 */
package com.dalvatra.boom.callback2.impl

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.util2.LoadingPopup

class GuestBoundCallback(private val callback: (String?) -> Unit) : CommonListener<String> {
    override fun onResult(result: String?, code: Int, message: String) {
        LoadingPopup.instance.dismissLoading()
        if (code == 0) {
            callback.invoke(result)
        } else {
            callback.invoke(null)
        }
    }
}
