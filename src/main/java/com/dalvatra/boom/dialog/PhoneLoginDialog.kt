/*
 * Login dialog that checks a phone number and requests a verification code, or hands off to
 * one-key login or guest login. Every one of these routes first needs the user-agreement checkbox
 * to be ticked. initViews creates the view model and a LoginDispatcher built on a
 * LoginOrRegisterFactory. initWindow sizes the window, restores the saved agreement state and the
 * visibility of the other login buttons, and builds the agreement text. onWindowReady then wires
 * the click, checkbox and text listeners, and the results come back through
 * VerificationCodeCallback and PhoneLoginGuestAction, which both hold this dialog.
 */
package com.dalvatra.boom.dialog

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.BoomManager
import com.dalvatra.boom.R
import com.dalvatra.boom.callback2.LoginDispatcher
import com.dalvatra.boom.callback2.LoginOrRegisterFactory
import com.dalvatra.boom.databinding.PhoneLoginBinding
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.util2.DeviceHelper
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.boom.viewmodel.PhoneLoginViewModel

/**
 * 手机号登录
 * */
class PhoneLoginDialog : BaseDialogFragment<PhoneLoginBinding, PhoneLoginViewModel>(), View.OnClickListener {

    /**
     * Time of the last accepted code request, in System.currentTimeMillis units; 0 lets the first
     * click through.
     */
    private var lastClickTime: Long = 0
    private lateinit var loginOrRegisterFactory : LoginOrRegisterFactory
    /**
     * Receives guest-login requests from onClick, using the factory created just before it in
     * initViews.
     */
    private lateinit var loginOrRegisterManager : LoginDispatcher

    /**
     * Created in initWindow and released in onDestroy; the click handlers show their spinner
     * through LoadingPopup.showLoadingOver instead of this field.
     */
    private var loadingPopup: PopupWindow? = null

    /**
     * Reads the number currently typed and packs it with scene 0 (login) and register type 0,
     * matching the keys PhoneNumberBindingDialog uses with register type 1.
     */
    internal fun buildBundle(): Bundle {
        val phone = binding.etPhoneNumber.text.toString()
        return Bundle().apply {
            putString("phoneNumber", phone) //手机号码
            putInt("realNameVerifyScene", 0) //实名认证场景，0：登录实名认证；1：支付实名认证；2：跟手机号绑定用户的实名认证
            putInt("registerType", 0) //登录方式
        }
    }

    override fun initViews(bundle: Bundle?) {
        viewModel = PhoneLoginViewModel()
        loginOrRegisterFactory = LoginOrRegisterFactory()
        loginOrRegisterManager = LoginDispatcher(loginOrRegisterFactory)
    }

    override fun initWindow(window: Window) {
        // Fixed 320dp wide; the height follows the content.
        val width = CommonUtils.dpToPx(320f)
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        loadingPopup = LoadingPopup.createLoadingPopup()
        // Needs viewModel, which initViews has already assigned, and needs the binding to be
        // ready.
        updateViewState()
        setupUserAgreementSpans()
    }

    override fun getDialogKey(): String {
        return "PhoneLoginDialog"
    }

    override fun onWindowReady() {
        binding.ivClose.setOnClickListener(this)
        binding.btnVerificationCode.setOnClickListener(this)
        binding.btnOneKeyLogin.setOnClickListener(this)
        binding.btnGuestLogin.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.cbUserAgreement.setOnCheckedChangeListener(AgreementCheckListener())
        // Each edit goes to PhoneInputWatcher, which holds this dialog.
        binding.etPhoneNumber.addTextChangedListener(PhoneInputWatcher(this))

    }

    override fun getLayoutRes() = R.layout.dialog_phone_login

    override fun onClick(view: View?) {
        when (view?.id) {
            // Reports code -2001 through the positive listener, if one is registered, before
            // closing.
            R.id.iv_close -> { // 取消按钮
                (PromptCallbackHolder.getInstance().positiveListener)?.onResult(
                    DeviceHelper.buildMessageJson("用户关闭登录界面", -2001),
                    -2001, "用户关闭登录界面"
                )
                dismiss()
            }
            R.id.btn_delete -> { // 删除按钮
                binding.etPhoneNumber.text.clear()
            }
            R.id.btn_verification_code -> { // 获取验证码
                val phoneNumber = binding.etPhoneNumber.text
                // A malformed number only shows a toast and leaves the throttle time unchanged.
                if (!RegexUtils.isMobileSimple(phoneNumber)) {
                    showShortToast(Utils.getApp().getString(R.string.toastPleaseInputCorrectPhoneNumber))
                } else {
                    val currentTime = System.currentTimeMillis()
                    // With a 2000 ms window, clicks at 10000 and 11500 give 1500, so the second is
                    // rejected and lastClickTime stays 10000; a click at 12100 then passes.
                    if (currentTime - lastClickTime < 2000) {
                        showShortToast(Utils.getApp().getString(R.string.toastPleaseAvoidRepeatClick))
                        return
                    } else {
                        lastClickTime = currentTime
                    }
                    // The throttle time is already updated here, so a click refused because the
                    // agreement is unticked still starts a new 2-second window.
                    if (isAgreementChecked()) {
                        LoadingPopup.showLoadingOver(binding.root)
                        BoomManager.getInstance().getVerificationCode(phoneNumber.toString(),
                            VerificationCodeCallback(this@PhoneLoginDialog)
                        )
                    }
                }
            }
            R.id.btn_one_key_login -> { // 一键登录点击按钮
                if (isAgreementChecked()) {
                    // Opens the one-key login dialog, then closes this one.
                    DialogLauncher.showOneKeyLogin()
                    dismissDelayed()
                }
            }
            R.id.btn_guest_login -> { // 游客登录
                if (isAgreementChecked()) {
                    LoadingPopup.showLoadingOver(binding.root)
                    // The first argument 1 and the null payload choose the guest action in the
                    // dispatcher; the spinner is shown before the request goes out.
                    loginOrRegisterManager.dispatch(1,null, PhoneLoginGuestAction(this@PhoneLoginDialog))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the popup created in initWindow when the fragment is destroyed.
        LoadingPopup.dismissPopup(loadingPopup)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupUserAgreementSpans() {
        val userPolicyLinkSpan = UserPolicyLinkSpan(this@PhoneLoginDialog)
        val privacyLinkSpan = PrivacyLinkSpan(this@PhoneLoginDialog)
        binding.tvUserAgreement.highlightColor = Color.TRANSPARENT
        // Builds the agreement line from four parts: two plain parts in userPolicyColor and two
        // bold, clickable link parts in userPolicyColor2. The transparent highlight colour set
        // above stops a tapped link from flashing a background.
        SpanUtils.with(binding.tvUserAgreement)
            .append(Utils.getApp().getString(R.string.loginMeanAgree))
            .setForegroundColor(ContextCompat.getColor(Utils.getApp(),R.color.userPolicyColor))
            .append(Utils.getApp().getString(R.string.UserAgreement))
            .setForegroundColor(ContextCompat.getColor(Utils.getApp(),R.color.userPolicyColor2))
            .setClickSpan(userPolicyLinkSpan)
            .setBold()
            .append(Utils.getApp().getString(R.string.and))
            .setForegroundColor(ContextCompat.getColor(Utils.getApp(),R.color.userPolicyColor))
            .append(Utils.getApp().getString(R.string.privacyPolicy))
            .setForegroundColor(ContextCompat.getColor(Utils.getApp(),R.color.userPolicyColor2))
            .setClickSpan(privacyLinkSpan)
            .setBold()
            .create()
    }

    private fun updateViewState() {
        // Restores the agreement tick saved under "isAgree", which defaults to unticked.
        val isAgree = PreferenceUtils.getBoolean2("isAgree", false)
        binding.cbUserAgreement.isChecked = isAgree
        // The !! calls throw unless both LiveData values have already been set by the view model.
        binding.btnGuestLogin.visibility = if (viewModel.showGuestLogin.value!!) View.VISIBLE else View.GONE
        // The spacer view shows only when both guest and one-key buttons are visible.
        binding.viewTemp.visibility = if (viewModel.showGuestLogin.value!! && viewModel.showOneKeyLogin.value!!) View.VISIBLE else View.GONE
        binding.btnOneKeyLogin.visibility = if (viewModel.showOneKeyLogin.value!!) View.VISIBLE else View.GONE
    }

    /**
     * Shows a toast when the box is unticked, and returns its current state either way.
     */
    private fun isAgreementChecked(): Boolean {
        if (!binding.cbUserAgreement.isChecked) {
            showShortToast(Utils.getApp().getString(R.string.toastPleaseChoosePolicy))
        }
        return binding.cbUserAgreement.isChecked
    }

}
