/*
 * Chooses and runs the login flow, then finishes it. performLogin reads the stored config and the
 * agreement flag. If the user has agreed, it first tries a dispatch through LoginDispatcher and
 * falls back to startLogin only when that gives an empty result. startLogin shows the phone-login
 * dialog or starts one-key login, depending on the config. finishLogin hands the stored result
 * fields to the pending positive listener, clears it and starts the anti-addiction timer.
 */
package com.dalvatra.boom.logic

import android.text.TextUtils
import com.dalvatra.boom.callback2.LoginDispatcher
import com.dalvatra.boom.callback2.LoginOrRegisterFactory
import com.dalvatra.boom.enums.LoginStyle
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.lib.log.ILogger

/**
 * 一键登录，手机登录管理
 */
object LoginManager {
    /** The object itself, for callers written against an instance field. */
    @JvmField
    val instance = this

    /**
     * finishLogin passes these to the positive listener; without assignment it sends an empty
     * string, 0 and an empty string.
     */
    var resultData = ""
    var resultCode = 0
    var resultMessage = ""

    /**
     * Phone login is the fallback when no config is stored or its loginStyle lacks the CHUANGLAN
     * value; otherwise phone info is fetched and LoginDialogChooser picks the dialog.
     */
    private fun startLogin(systemConfigRes: SystemConfigRes?) {
        if (systemConfigRes == null ||
            !systemConfigRes.loginStyle.contains(LoginStyle.CHUANGLAN.value)
        ) {
            // The loading popup is dismissed here only on the phone-login path; the one-key path
            // leaves it showing while the phone info is fetched.
            LoadingPopup.instance.dismissLoading()
            ILogger.getLogger("BOOM").debug("In startLogin method , systemConfigRes is null or systemConfigRes not have chuanglan")
            DialogLauncher.instance.showPhoneLogin()
        } else {
            ILogger.getLogger("BOOM").debug("In startLogin method , start getPhoneInfo ")
            OneKeyLoginHelper.fetchPhoneInfo(
                false,
                LoginDialogChooser
            )
        }
    }

    fun performLogin() {
        // The nullable cast lets a missing config reach startLogin as null, which selects phone
        // login.
        val systemConfigRes =
            PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes?
        val isAgreed = PreferenceUtils.getBoolean2("isAgree", false)
        // Dispatch login
        val loginDispatcher = LoginDispatcher(LoginOrRegisterFactory())
        if (isAgreed) {
            loginDispatcher.dispatch(
                4,
                null
            ) { result ->
                if (TextUtils.isEmpty(result))
                    startLogin(systemConfigRes)
                else {
                    // A non-empty result means login already went through automatically, so only
                    // the loading popup is closed.
                    LoadingPopup.instance.dismissLoading()
                    ILogger.getLogger("BOOM").debug("In startLogin method , result isn't null , start auto login")
                }
            }
        } else {
            // Without agreement the dispatch is skipped and login always goes through startLogin.
            LoadingPopup.instance.dismissLoading()
            startLogin(systemConfigRes)
        }
    }

    fun finishLogin() {
        // 登录结束，执行登录成功的回调
        PromptCallbackHolder.getInstance().positiveListener?.onResult(
            resultData,
            resultCode,
            resultMessage
        )
        // Clearing the listener means a second finishLogin reports to no one, while
        // AntiAddictionTimer.start is still called every time.
        PromptCallbackHolder.getInstance().setPositiveListener(null)
        //开启防沉迷
        AntiAddictionTimer.start()
    }
}
