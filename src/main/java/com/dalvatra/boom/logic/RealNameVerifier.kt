/*
 * Decides whether login, payment or an on-demand check needs real-name verification, and what
 * comes next, using the cached system config and the stored register type. Each path tags its
 * dialog Bundle or identity request with a scene number: 0 for login, 1 for pay and 2 for
 * on-demand. RealNameResultCallback uses that number to choose the follow-up.
 * requestRealNameResult shows the loading popup, and the callback dismisses it. verifyThenRequest
 * stores its listener before any request is made, so the callback can find it.
 */
package com.dalvatra.boom.logic

import android.os.Bundle
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.net.request.AccountRequests
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.boom.util2.PreferenceUtils

object RealNameVerifier {

    fun checkRealName() {
        val systemConfigRes = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes?
        val registerType = PreferenceUtils.getInt2("registerType", 0)

        // If no config is cached, or the mode is not 0, 1 or 2, no branch matches and nothing
        // happens.
        when (systemConfigRes?.loginRealNameVerify) {
            // Mode 0: register type 1 gets the guest-login prompt, and every other type finishes
            // login without asking for identity status.
            0 -> when (registerType) {
                1 -> DialogLauncher.instance.showGuestLoginPrompt(Bundle().apply {
                    putInt("realNameVerifyScene", 0)
                })

                else -> LoginManager.finishLogin()
            }

            // Mode 1: register type 1 gets the same guest prompt, but other types must pass the
            // identity-status check before login finishes.
            1 -> when (registerType) {
                1 -> DialogLauncher.instance.showGuestLoginPrompt(Bundle().apply {
                    putInt("realNameVerifyScene", 0)
                })

                else -> requestRealNameResult(0)
            }

            // Mode 2: register type 1 must bind a phone number instead of seeing the guest prompt,
            // and other types go to the identity check.
            2 -> when {
                registerType == 1 -> DialogLauncher.instance.showPhoneNumberBinding(Bundle().apply {
                    putInt("realNameVerifyScene", 0)
                })

                else -> requestRealNameResult(0)
            }
        }
    }

    fun payWithRealName(amount: Int, body: String?, cpOrderNo: String?, clientIp: String?, subject: String?) {
        val systemConfigRes = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes?
        val registerType = PreferenceUtils.getInt2("registerType", 0)

        // Mode 0 opens the cashier straight away with the order fields. Mode 1 checks identity
        // first. A null config or any other mode does nothing.
        when (systemConfigRes?.payRealNameVerify) {
            0 -> DialogLauncher.instance.showCashier(Bundle().apply {
                putInt("realNameVerifyScene", 1)
                putInt("amount", amount)
                putString("body", body)
                putString("cpOrderNo", cpOrderNo)
                putString("clientIp", clientIp)
                putString("subject", subject)
            })
            1 -> when {
                registerType == 1 -> DialogLauncher.instance.showPhoneNumberBinding(Bundle().apply {
                    putInt("realNameVerifyScene", 1)
                })

                else -> requestRealNameResult(1)
            }
        }
    }

    fun requestRealNameResult(scene: Int, showSuccessToast: Boolean = true) {
        // Pairs with dismissLoading at the top of RealNameResultCallback.onResult.
        LoadingPopup.instance.showLoadingOver()
        AccountRequests.instance.getIdentityStatus(RealNameResultCallback(scene, showSuccessToast))
    }

    fun verifyThenRequest(showSuccessToast: Boolean = true, listener: CommonListener<String>?) {
        // Replaces any listener stored by an earlier call; scene-2 results go to the neutral one.
        PromptCallbackHolder.getInstance().neutralListener = listener

        // Unlike the other entry points, this ignores the system config, so verification is always
        // attempted.
        val registerType = PreferenceUtils.getInt2("registerType", 0)

        when {
            registerType == 1 -> DialogLauncher.instance.showPhoneNumberBinding(Bundle().apply {
                putInt("realNameVerifyScene", 2)
            })

            else -> requestRealNameResult(2, showSuccessToast)
        }
    }
}
