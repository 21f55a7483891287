/*
 * When called, passes the result JSON as text, the status parsed to an Int, and the memo to the
 * owner's listener if one is set.
 */
package com.dalvatra.boom.net.request

import org.json.JSONObject
import rx.functions.Action0

internal class ResultNotifier(
    private val owner: AliPayTask,
    private val resultJson: JSONObject,
    private val resultStatus: String,
    private val memo: String
) : Action0 {
    override fun call() {
        owner.listener?.onResult(resultJson.toString(), resultStatus.toInt(), memo)
    }
}
