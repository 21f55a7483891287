/*
 * Decides from the stored system config whether to query the server's anti-addiction check or to
 * start real-name verification.
 */
package com.dalvatra.boom.logic

import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.net.request.AccountRequests
import com.dalvatra.boom.util2.PreferenceUtils

/**
 * 防沉迷检查
 */
object AntiAddictionChecker {
    fun checkAntiAddiction() {
        // The cast to a non-null type throws if no systemConfigRes object is stored.
        val res = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes
        // A switch value of 0 takes the server path; any other value goes to RealNameVerifier.
        if (res.antiAddictionSwitch == 0) {
            AccountRequests.instance.checkAntiaddictionRemain(object : CommonListener<CommonRes<Boolean>> {
                override fun onResult(res: CommonRes<Boolean>?, errCode: Int, message: String) {
                    if (res != null && errCode == 0) {
                        // Login is finished only when the response is non-null, errCode is 0 and
                        // result is true; otherwise nothing happens.
                        if (res.result) {
                            LoginManager.finishLogin()
                        }
                    }
                }
            })
        } else {
            RealNameVerifier.checkRealName()
        }
    }
}
