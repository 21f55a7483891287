/*
 * Checks with the server whether the phone number may be changed and, if so, opens the
 * phone-change web page. Both methods call verifyPhoneChange and parse the returned JSON into a
 * CommonRes<Boolean>. When the parsed code is 0 and result is true, each builds the page URL from
 * the stored code length and the current time and starts WebExternalLinkActivity from the
 * application context. phoneChangeWithUI only logs a failed parse. phoneChange stores the caller's
 * listener as the cancel listener and returns the raw response to it on every other outcome.
 */
package com.dalvatra.boom.logic

import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.activity.WebExternalLinkActivity
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.net.request.AccountRequests
import com.dalvatra.boom.util.appendQueryParam
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.util.ParserUtil

/**
 * 登录相关接口
 */
object LoginApi {

    fun phoneChangeWithUI() {
        AccountRequests.instance.verifyPhoneChange(null,
                object : CommonListener<String> {
                    override fun onResult(json: String?, errCode: Int, message: String) {
                        // Only the parsed code is tested; errCode and message are not checked in
                        // this method.
                        val res = ParserUtil.parse(
                                json,
                                BooleanResType().type
                        ) as CommonRes<Boolean>?
                        res?.let {
                            // A non-zero code or a false result ends here silently, with nothing
                            // shown or reported.
                            if (it.code == 0) {
                                if (it.result) {
                                    //跳转到更换手机号页面
                                    val systemConfigRes = PreferenceUtils.getObject("systemConfigRes")
                                            as SystemConfigRes
                                    val codeLength = systemConfigRes.codeLength
                                    // The code length becomes the len query parameter, so a stored
                                    // length of 6 gives len=6.
                                    val url =
                                            appendQueryParam(
                                                    CommonUtils.toFullUrl("app/phoneChange1.html"), "len",
                                                    codeLength.toString()
                                            )
                                    // The t parameter holds the current time in milliseconds, so
                                    // each launch gets a different URL.
                                    val newUrl =
                                            appendQueryParam(url, "t", System.currentTimeMillis().toString())
                                    // The trailing 3 and 1 are passed as they stand; phoneChange
                                    // passes 3 and 2 in the same places, which is the only
                                    // difference between the two intents.
                                    Utils.getApp().startActivity(
                                            WebExternalLinkActivity.createIntent(
                                                    Utils.getApp(),
                                                    WebExternalLinkActivity::class.java,
                                                    newUrl,
                                                    "",
                                                    3,
                                                    1
                                            )
                                    )
                                }
                            }
                        } ?: run {
                            ILogger.getLogger("BOOM").warn("In phoneChangeWithUI method , commonRes is null")
                        }
                    }
                }
        )
    }

    fun phoneChange(listener: CommonListener<String>?) {
        // The listener is stored before the request, so it is in PromptCallbackHolder even when
        // the page opens and this method does not call it.
        PromptCallbackHolder.getInstance().setCancelListener(listener)
        AccountRequests.instance.verifyPhoneChange(null,
                object : CommonListener<String> {
                    override fun onResult(json: String?, errCode: Int, message: String) {
                        val res = ParserUtil.parse(
                                json,
                                BooleanResType().type
                        ) as CommonRes<Boolean>?
                        if (res != null && res.code == 0) {
                            if (res.result) {
                                //跳转到更换手机号页面
                                val systemConfigRes = PreferenceUtils.getObject("systemConfigRes")
                                        as SystemConfigRes
                                val codeLength = systemConfigRes.codeLength
                                val url =
                                        appendQueryParam(
                                                CommonUtils.toFullUrl("app/phoneChange1.html"), "len",
                                                codeLength.toString()
                                        )
                                val newUrl =
                                        appendQueryParam(url, "t", System.currentTimeMillis().toString())
                                Utils.getApp().startActivity(
                                        WebExternalLinkActivity.createIntent(
                                                Utils.getApp(),
                                                WebExternalLinkActivity::class.java,
                                                newUrl,
                                                "",
                                                3,
                                                2
                                        )
                                )
                            } else {
                                listener?.onResult(json, errCode, message)
                            }
                        } else {
                            listener?.onResult(json, errCode, message)
                        }
                    }
                }
        )
    }
}
