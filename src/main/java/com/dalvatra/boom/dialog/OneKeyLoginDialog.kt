/*
 * Shows a login dialog offering four actions: close, guest login, phone number login and one-key
 * login. `initWindow` sizes the window and creates the loading popup. It then restores the
 * agreement checkbox from preferences, builds the agreement text with clickable links, and shows
 * or hides guest login from a stored system config. Each login button first requires the agreement
 * box to be checked. Guest login and token login go through the `LoginDispatcher` built in
 * `initViews`, so `initViews` must run before any click or `submitToken`. Their results come back
 * to action objects that keep a reference to this dialog.
 */
package com.dalvatra.boom.dialog

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dalvatra.boom.R
import com.dalvatra.boom.callback2.LoginDispatcher
import com.dalvatra.boom.callback2.LoginOrRegisterFactory
import com.dalvatra.boom.databinding.OneKeyLoginBinding
import com.dalvatra.boom.enums.LoginStyle
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.ShanYanPhoneInfoRes
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.util2.DeviceHelper
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.boom.viewmodel.OneKeyLoginViewModel

class OneKeyLoginDialog : BaseDialogFragment<OneKeyLoginBinding, OneKeyLoginViewModel>
    (), View.OnClickListener {
    /**
     * Lateinit and set only in `initViews`, so `onClick` or `submitToken` before that throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var loginOrRegisterManager: LoginDispatcher
    private lateinit var loginOrRegisterFactory: LoginOrRegisterFactory
    /**
     * Null until `initWindow` creates it. It is shown for one-key login and dismissed in
     * `onDestroy`.
     */
    var popupWindow: PopupWindow? = null

    override fun initViews(bundle: Bundle?) {
        viewModel = OneKeyLoginViewModel()
        loginOrRegisterFactory = LoginOrRegisterFactory()
        loginOrRegisterManager = LoginDispatcher(loginOrRegisterFactory)
    }

    /**
     * Width is fixed at 320dp converted to pixels, and the height wraps the content.
     */
    override fun initWindow(window: Window) {
        window.setLayout(
            CommonUtils.dpToPx(
                320.0f
            ), ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Created here so it already exists when the one-key button shows it at the window centre.
        popupWindow = LoadingPopup.instance.createLoadingPopup()
        restoreAgreeCheckbox()
        setupAgreementText()
        updateGuestLoginVisibility()
    }

    override fun getDialogKey(): String {
        return "OneKeyLoginDialog"
    }

    override fun onWindowReady() {
        binding.ivClose.setOnClickListener(this)
        binding.btnPhoneLogin.setOnClickListener(this)
        binding.btnGuestLogin.setOnClickListener(this)
        binding.btnOneKeyLogin.setOnClickListener(this)
        // The listener is a shared singleton instance, so it holds no reference to this dialog.
        binding.cbUserAgreement.setOnCheckedChangeListener(UserAgreementCheckListener.INSTANCE)
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_one_key_login
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_close -> {
                // The listener is looked up at click time and skipped when null. Code -2001 goes
                // into the JSON and is also passed as the code argument, and the dialog is
                // dismissed either way.
                val listener = PromptCallbackHolder.getInstance().getPositiveListener()
                listener?.onResult(
                    DeviceHelper.instance.buildMessageJson("用户关闭登录界面", -2001),
                    -2001,
                    "用户关闭登录界面"
                )
                dismiss()
            }
            R.id.btn_guest_login -> {
                if (checkPolicyAgreed()) {
                    // The loading overlay is drawn over the binding root, and the dispatch result
                    // is handled by `OneKeyLoginGuestAction`, which holds this dialog.
                    LoadingPopup.instance.showLoadingOver(binding.root)
                    loginOrRegisterManager.dispatch(1, null, OneKeyLoginGuestAction(this))
                }
            }
            R.id.btn_phone_login -> {
                if (checkPolicyAgreed()) {
                    // Requests the phone login dialog first, then closes this one through
                    // `dismissDelayed`.
                    DialogLauncher.instance.showPhoneLogin()
                    dismissDelayed()
                }
            }
            R.id.btn_one_key_login -> {
                if (checkPolicyAgreed()) {
                    // The decor view is null if the dialog or its window is null, and it is passed
                    // on as is. `loginAuth` reports back to `OneKeyLoginListener`, which holds
                    // this dialog.
                    LoadingPopup.instance.showAt(popupWindow, dialog?.window?.decorView, Gravity.CENTER, 0, 0)
                    OneKeyLoginManager.getInstance().loginAuth(OneKeyLoginListener(this))
                }
            }
        }
    }

    /**
     * The token goes to the dispatcher as the only entry, under "token". The result is handled by
     * OneKeyLoginTokenAction.
     */
    fun submitToken(token: String) {
        // For a token "abc", the params map becomes {"token": "abc"}.
        val params = hashMapOf<String, String>().apply {
            put("token", token)
        }
        loginOrRegisterManager.dispatch(
            3,
            params,
            OneKeyLoginTokenAction(
                this
            )
        )
    }

    /**
     * 更新游客登录周围View显隐
     * */
    private fun updateGuestLoginVisibility() {
        // The phone info request is made first, and its result goes to `PhoneInfoListener`,
        // separate from the visibility set below.
        OneKeyLoginManager.getInstance().getPhoneInfo(PhoneInfoListener(this))
        // If the stored object is null or not a `SystemConfigRes`, the cast throws.
        val systemConfigRes: SystemConfigRes = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes
        // When `loginStyle` contains the guest value, both `viewTemp` and the guest button become
        // `VISIBLE`. Otherwise both become `GONE` and take no space.
        val loginContain = systemConfigRes.loginStyle.contains(LoginStyle.GUEST.value)
        if (loginContain) {
            binding.viewTemp.visibility = View.VISIBLE
        } else {
            binding.viewTemp.visibility = View.GONE
        }
        if (loginContain) {
            binding.btnGuestLogin.visibility = View.VISIBLE
        } else {
            binding.btnGuestLogin.visibility = View.GONE
        }
    }

    /**
     * 初始化用户协议
     * */
    private fun setupAgreementText() {
        // The same cast rule applies here, and `protocolName` becomes the first clickable label.
        val phoneInfoRes = PreferenceUtils.getObject("ShanYanPhoneInfoRes") as ShanYanPhoneInfoRes
        val protocolSpan = ProtocolSpan(this, phoneInfoRes)
        val userPolicySpan = PrivacySpan(this)
        val privacyPolicySpan = PrivacyPolicySpan(this)
        // A transparent highlight stops a tap on a link from painting a background behind it.
        binding.tvUserAgreement.highlightColor = Color.TRANSPARENT

        // Each `setClickSpan`, colour and `setBold` call applies to the segment appended just
        // before it. Links get `userPolicyColor2` and bold text, while the connecting words keep
        // `userPolicyColor`.
        SpanUtils.with(binding.tvUserAgreement)
            .append(Utils.getApp().getString(R.string.loginMeanAgree))
            .setForegroundColor(
                ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor)
            )
            .append(phoneInfoRes.protocolName)
            .setForegroundColor(
                ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor2)
            )
            .setClickSpan(protocolSpan)
            .setBold()
            .append(Utils.getApp().getString(R.string.don))
            .setForegroundColor(
                ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor)
            )
            .append(Utils.getApp().getString(R.string.UserAgreement))
            .setForegroundColor(
                ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor2)
            )
            .setClickSpan(userPolicySpan)
            .setBold()
            .append(Utils.getApp().getString(R.string.and))
            .setForegroundColor(
                ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor)
            )
            .append(Utils.getApp().getString(R.string.privacyPolicy))
            .setForegroundColor(
                ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor2)
            )
            .setClickSpan(privacyPolicySpan)
            .setBold()
            .create()
    }

    private fun restoreAgreeCheckbox() {
        // Defaults to false when nothing is stored, so the box starts unchecked.
        val isAgree: Boolean = PreferenceUtils.getBoolean2("isAgree", false)
        binding.cbUserAgreement.isChecked = isAgree
    }

    /**
     * Shows a toast only when the box is unchecked, then returns the box state.
     */
    private fun checkPolicyAgreed(): Boolean {
        if (!binding.cbUserAgreement.isChecked) {
            showShortToast(Utils.getApp().getString(R.string.toastPleaseChoosePolicy))
        }
        return binding.cbUserAgreement.isChecked
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the popup created in `initWindow`, which may still be null.
        LoadingPopup.instance.dismissPopup(popupWindow)
    }
}
