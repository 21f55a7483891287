/*
 * Logs a GetTokenCallback result and stores the token on ApiClient's header interceptor before
 * running the follow-up callback, which runs whatever the code, even when the token is null.
 */
package com.dalvatra.boom

import com.dalvatra.boom.net.ApiClient
import com.dalvatra.lib.log.ILogger
import com.netease.mobsec.GetTokenCallback

/** 返回的token要在下次请求中去传递
 */

internal class MobSecTokenCallback(private val callback: () -> Unit) : GetTokenCallback {
    override fun onResult(code: Int, msg: String?, token: String?) {
        ILogger.getLogger(BoomConstants.BOOM_TAG).debug("NetMobSecManager getToken code = $code,msg = $msg,token = $token")
        ApiClient.instance.headerInterceptor.setToken(token)
        callback.invoke()
    }
}
