/*
 * Shows a full-screen auto-login popup that loads the user's info, waits, greets the user and then
 * closes. initViews reads the switch time from the cached config and requests user info, and
 * UserInfoCallback then fills nickName and registerType. A countdown message switches to the
 * welcome step, and a dismiss message one second later runs the anti-addiction check and closes.
 * The change-account button cancels the countdown and opens a login dialog instead.
 */
package com.dalvatra.boom.popup

import android.content.Context
import android.os.Message
import android.view.View
import android.view.WindowManager
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.PopupWindowAutoLoginBinding
import com.dalvatra.boom.enums.LoginStyle
import com.dalvatra.boom.logic.AntiAddictionChecker
import com.dalvatra.boom.logic.OneKeyLoginHelper
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.net.request.AccountRequests
import com.dalvatra.boom.util2.PreferenceUtils

class AutoLoginPopup : BaseDataBindingPopup<PopupWindowAutoLoginBinding> {

    /**
     * Seconds to wait before the welcome step on auto login. fetchSystemConfig replaces the
     * default of 3 from the cached config, so a value of 5 gives a 5000 ms delay.
     */
    private var loginSwitchTime = 3
    internal var registerType = 0
    internal var nickName = ""
    private var result = ""
    private var code = -1
    private var message = ""
    private var isAutoLogin = true
    /**
     * Assigned only by the five-argument constructor, and showWelcome reads it.
     */
    private lateinit var context: Context

    companion object {
        const val MSG_COUNTDOWN = 1
        const val MSG_DISMISS = 2
    }

    constructor(context: Context) : super(context)

    /**
     * The one-argument constructor runs first, so anything the base constructor triggers sees the
     * default field values, such as isAutoLogin being true.
     */
    constructor(
        context: Context, result: String, code: Int, message: String, isAutoLogin: Boolean
    ) : this(context) {
        this.context = context
        this.result = result
        this.code = code
        this.message = message
        this.isAutoLogin = isAutoLogin
    }

    override fun getLayoutId() = R.layout.popup_window_auto_login

    override fun initViews() {
        setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true
        viewBinding.btnChange?.setOnClickListener(this)
        fetchSystemConfig()
    }

    override fun onBeforeShow() {
        super.onBeforeShow()
        // Wait the configured switch time on auto login, otherwise move on almost at once
        handler.delaySend(MSG_COUNTDOWN, if (isAutoLogin) loginSwitchTime * 1000L else 100)
    }

    /**
     * Passing false shows the loading step, with the change button, the progress bar and the
     * loading text. Passing true shows the welcome step, with the success icon and the welcome
     * text. Both texts are built from the current nickName on every call.
     */
    internal fun showWelcome(show: Boolean) {
        viewBinding.btnChange.visibility = if (show) View.GONE else View.VISIBLE
        viewBinding.pbRefresh.visibility = if (show) View.INVISIBLE else View.VISIBLE
        viewBinding.ivSuccess.visibility = if (show) View.VISIBLE else View.GONE
        val tips = String.format(context.getString(R.string.userLoading), nickName)
        val welcome = String.format(context.getString(R.string.userWelcomeBack), nickName)
        viewBinding.tvAutoLoginContent.text = if (show) welcome else tips
    }

    /**
     * Cancels a pending countdown so the welcome step never starts. When the cached loginStyle
     * lists the CHUANGLAN value, the phone info result chooses between one-key login and phone
     * login. Otherwise phone login opens at once.
     */
    private fun onChangeAccountClick() {
        handler.removeMessages(MSG_COUNTDOWN)
        val systemConfig = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes
        if (systemConfig.loginStyle.contains(LoginStyle.CHUANGLAN.value)) {
            OneKeyLoginHelper.fetchPhoneInfo(false) {
                if (it) {
                    DialogLauncher.instance.showOneKeyLogin()
                } else {
                    DialogLauncher.instance.showPhoneLogin()
                }
                dismiss()
            }
        } else {
            DialogLauncher.instance.showPhoneLogin()
            dismiss()
        }
    }

    /**
     * With auto login and a switch time of 3, MSG_COUNTDOWN arrives after 3000 ms and shows the
     * welcome. MSG_DISMISS follows 1000 ms later, so the popup closes about 4 s after it is shown.
     */
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            MSG_COUNTDOWN -> {
                showWelcome(true)
                handler.delaySend(MSG_DISMISS, 1000)
            }
            MSG_DISMISS -> {
                AntiAddictionChecker.checkAntiAddiction()
                dismiss()
            }
        }
    }

    private fun fetchSystemConfig() {
        val systemConfig = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes
        loginSwitchTime = systemConfig.loginSwitchTime
        AccountRequests.instance.getUserInfo(UserInfoCallback(this))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_change -> onChangeAccountClick()
        }
    }
}
