/*
 * Handles the identity-status response for one of three real-name scenes. It parses the body as a
 * boolean result. Failures are toasted and sent to the scene's listener in PromptCallbackHolder. A
 * false result opens the real-name dialog tagged with the scene. A true result continues the
 * scene's flow: scene 0 finishes login, scene 1 submits the recharge order and scene 2 notifies
 * the neutral listener.
 */
package com.dalvatra.boom.logic

import android.os.Bundle
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.util.ParserUtil

class RealNameResultCallback(
        private val scene: Int,
        private val showSuccessToast: Boolean
) : CommonListener<String> {

    /** Errors go to the caller of this scene: the pay flow's listener is the negative one. */
    private val errorListener: CommonListener<String>?
        get() = PromptCallbackHolder.getInstance().let { if (scene == 1) it.negativeListener else it.neutralListener }

    override fun onResult(result: String?, code: Int, message: String) {
        // Closes the loading popup opened by RealNameVerifier.requestRealNameResult before any
        // branch runs, so it closes on success and on failure alike.
        LoadingPopup.instance.dismissLoading()
        val commonRes = ParserUtil.parse<CommonRes<*>>(result, BooleanResType().type)
        when {
            // An unparseable or missing body is handled like a server error: toast the message,
            // then notify the caller's listener.
            result == null || commonRes == null -> {
                ILogger.getLogger("BOOM").warn("Result is null or commonRes is null")
                showShortToast(message)
                errorListener?.onResult(result, code, message)
            }

            // A parsed body with a non-zero code is still a failure and takes the same
            // toast-and-notify path.
            code != 0 -> {
                showShortToast(message)
                errorListener?.onResult(result, code, message)
            }

            // The user is not yet verified: the real-name dialog gets the scene under
            // realNameVerifyScene so it knows which flow it belongs to.
            !(commonRes.result as Boolean) -> DialogLauncher.instance.showRealNameAuthentication(Bundle().apply {
                putInt("realNameVerifyScene", scene)
            })

            else -> when (scene) {
                0 -> LoginManager.finishLogin()

                1 -> RechargeOrderHelper.submitRechargeOrder()

                2 -> {
                    if (showSuccessToast) {
                        showShortToast(Utils.getApp().getString(R.string.toastUserHasBeenAuthenticatedByRealName))
                    }

                    // Scene 2 reports success to the neutral listener, the one stored by
                    // RealNameVerifier.verifyThenRequest.
                    PromptCallbackHolder.getInstance().neutralListener?.onResult(result, code, message)
                }
            }
        }
    }
}
