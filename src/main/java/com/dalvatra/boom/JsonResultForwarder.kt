/*
 * Adapts a Boolean query result for the owning action's String listener by serializing the whole
 * response to JSON.
 */
package com.dalvatra.boom

import com.google.gson.Gson
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.CommonRes

internal class JsonResultForwarder(private val owner: RechargeOrderQueryAction) : CommonListener<CommonRes<Boolean>> {

    override fun onResult(res: CommonRes<Boolean>?, code: Int, message: String) {
        owner.listener ?: return
        // A null response yields the JSON text null, code -1002 and a fixed fallback message.
        owner.listener.onResult(Gson().toJson(res), res?.code ?: -1002, res?.message ?: "返回数据异常")
    }
}
