/*
 * Parses a guest check reply as a boolean result and picks the next step from it. A parsed reply
 * with code 0 leads to a guest login that uses the owner's uniqueId and reports to the owner's
 * listener. A reply that is empty or unparsable, or that carries a nonzero code, goes straight
 * back to that listener. When the owner's listener is null, the reply is dropped without any call.
 */
package com.dalvatra.boom

import android.text.TextUtils
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.request.AccountRequests
import com.dalvatra.boom.util2.DeviceHelper
import com.dalvatra.lib.util.ParserUtil

/**
 * Handles the guestCheck reply and either continues into guestLogin or reports back to the owner's
 * listener.
 */
internal class GuestCheckListener(private val owner: GuestRegisterAction) : CommonListener<String> {

    /**
     * The reply is forwarded unchanged unless it is non-empty, parses, and has code 0.
     */
    override fun onResult(data: String?, code: Int, message: String) {
        // Parsing runs before the emptiness check, so ParserUtil.parse also receives null or empty
        // data; a null parse result is then handled the same way as empty data.
        val responseData: CommonRes<Boolean>? = ParserUtil.parse(data, CommonBooleanResType().type)
        if (TextUtils.isEmpty(data) || responseData == null) {
            // With no owner listener, the failed reply ends here with no callback at all.
            owner.listener ?: return
            owner.listener.onResult(data, code, message)
        } else {
            if (code == 0) {
                // A false result saves the device's unique id before the guest login runs.
                if (!(responseData.result as Boolean)) {
                    DeviceHelper.saveUniqueId()
                }
                // This listener does not report success itself; the owner's listener gets the
                // guestLogin result instead.
                AccountRequests.guestLogin(owner.uniqueId, owner.listener)
            } else {
                owner.listener ?: return
                owner.listener.onResult(data, code, message)
            }
        }
    }
}
