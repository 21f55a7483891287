package com.dalvatra.boom.net.request

import com.dalvatra.boom.callback.CommonListener
import org.json.JSONObject
import rx.functions.Action0

internal class ResultNotifier(
    private val owner: AliPayTask,
    private val resultJson: JSONObject,
    private val resultStatus: String,
    private val memo: String
) : Action0 {
    override fun call() {
        val listener: CommonListener<String>? = owner.listener
        // The listener is read when the action runs, not when it is built; resultStatus must be
        // numeric or toInt() throws.
        listener?.onResult(resultJson.toString(), resultStatus.toInt(), memo)
    }
}
