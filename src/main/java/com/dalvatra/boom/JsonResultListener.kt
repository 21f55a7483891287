package com.dalvatra.boom

import com.google.gson.Gson
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.CommonRes

/** Converts requests results from beans to the externally required json
 */
internal class JsonResultListener(private val delegate: CommonListener<String>?) :
    CommonListener<CommonRes<Boolean>> {
    override fun onResult(
        res: CommonRes<Boolean>?, errorCode: Int, message: String
    ) {
        // A null result is serialised as the JSON string "" rather than null; errorCode and
        // message pass through unchanged.
        delegate?.onResult(Gson().toJson(res ?: ""), errorCode, message)
    }
}
