/*
 * Dialog that takes a verification code for the phone number passed in its arguments, with a
 * 40-second resend countdown from the base class. initViews creates the view model and the
 * LoginDispatcher, and initWindow reads the view model's code length, so initViews must run first.
 * Resend clicks are throttled to one per two seconds. Confirm checks the code length, dispatches
 * action 2 or 5 depending on registerType, and on a non-empty result dismisses this dialog along
 * with the phone login and binding dialogs. The loading popup is released in onDestroy.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.BoomManager
import com.dalvatra.boom.R
import com.dalvatra.boom.logic.LoginManager
import com.dalvatra.boom.logic.RealNameVerifier
import com.dalvatra.boom.callback2.LoginDispatcher
import com.dalvatra.boom.callback2.LoginOrRegisterFactory
import com.dalvatra.boom.databinding.DialogVerificationCodeInputBinding
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.boom.viewmodel.VerificationCodeInputModel
import java.util.HashMap

class VerificationCodeInputDialog : CountDownBindingDialog<DialogVerificationCodeInputBinding, VerificationCodeInputModel>(), View.OnClickListener {

    private lateinit var loginOrRegisterManager: LoginDispatcher
    private lateinit var loginOrRegisterFactory: LoginOrRegisterFactory
    private var phoneNumber: String? = ""
    /**
     * The -1 default, used when the argument is missing, makes requestRealNameResult return at
     * once.
     */
    private var realNameVerifyScene = -1
    /**
     * Only 0 selects dispatch action 2; any other value, including the -1 default, selects action
     * 5.
     */
    private var registerType: Int = -1
    /**
     * Starts at 0, so the first resend click always passes the two-second check.
     */
    private var lastClickTime: Long = 0
    private var loadingPopup: PopupWindow? = null
    private var systemConfig: SystemConfigRes? = null

    override fun initWindow(window: Window) {
        window.setLayout(CommonUtils.dpToPx(320f), ViewGroup.LayoutParams.WRAP_CONTENT)
        systemConfig = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes?
        loadingPopup = LoadingPopup.instance.createLoadingPopup()

        phoneNumber = arguments.getString("phoneNumber")
        realNameVerifyScene = arguments.getInt("realNameVerifyScene", -1)
        registerType = arguments.getInt("registerType", -1)

        // Inserts the phone number into the format string; a missing argument leaves it null, and
        // String.format then prints "null".
        binding.tvPhoneNumberFormat.text = String.format(activity.getString(R.string.verificationCodeHadSendFormat), phoneNumber)

        // The widget's length and a LengthFilter both come from the same view-model value, so
        // typing stops at that length. A null value throws here.
        binding.piwVerificationCode.setPasswordLength(viewModel.verificationCodeLength.value!!)
        binding.piwVerificationCode.filters = arrayOf(InputFilter.LengthFilter(viewModel.verificationCodeLength.value!!))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = VerificationCodeInputModel()
        loginOrRegisterFactory = LoginOrRegisterFactory()
        loginOrRegisterManager = LoginDispatcher(loginOrRegisterFactory)

        // The label is preset to 40 so it shows the full count before the first tick replaces it.
        startCountdown(40)
        binding.tvResendVerificationCode.text = String.format(activity.getString(R.string.resendFormat), 40)
    }

    override fun onWindowReady() {
        binding.ivBack.setOnClickListener(this)
        binding.tvResendVerificationCode.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)

        binding.piwVerificationCode.addTextChangedListener(VerificationCodeWatcher(this))
    }

    /**
     * 根据实名认证场景和系统配置决定是否发起实名认证
     */
    private fun requestRealNameResult() {
        // Scenes 0 and 1 skip verification when the matching config flag is 0, and scene 0 may
        // finish login instead. Scene 2 always verifies, and any other scene does nothing. With no
        // stored config the ?. comparisons are false, so scenes 0 and 1 fall through to
        // RealNameVerifier.
        when (realNameVerifyScene) {
            0 -> {
                if (systemConfig?.loginRealNameVerify == 0) {
                    val promptResultCode = BoomConstants.PROMPT_RESULT_CODE
                    // PROMPT_RESULT_CODE in 40000..40100, except 40001, returns without calling
                    // finishLogin.
                    if (promptResultCode != 40001 && (promptResultCode == 40002 || promptResultCode in 40000..40100)) {
                        return
                    }
                    LoginManager.instance.finishLogin()
                    return
                }
            }
            1 -> {
                if (systemConfig?.payRealNameVerify == 0) {
                    return
                }
            }
            2 -> {
            }
            else -> return
        }
        RealNameVerifier.requestRealNameResult(realNameVerifyScene)
    }

    override fun getLayoutRes(): Int = R.layout.dialog_verification_code_input

    override fun getDialogKey(): String = "VerificationCodeInputDialog"

    private fun initVerificationCodeInput() {
        binding.llInputLine.post(VerificationCodeLinesTask(this))
    }

    /**
     * Hides the first index lines and shows the rest. For a length of 6 and index 2, children 0
     * and 1 become invisible and children 2 to 5 visible. llInputLine must hold at least that many
     * children.
     */
    private fun updateInputLines(index: Int) {
        val codeLength = viewModel.verificationCodeLength.value!!
        for (i in 0 until codeLength) {
            if (i < index) {
                binding.llInputLine.getChildAt(i).visibility = View.INVISIBLE
            } else {
                binding.llInputLine.getChildAt(i).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 倒计时中将重发按钮置灰
     */
    override fun onCountdownTick(countdown: Long) {
        super.onCountdownTick(countdown)
        binding.tvResendVerificationCode.isEnabled = false
        // Integer division shows whole seconds: 39500 ms becomes 39.
        binding.tvResendVerificationCode.text = String.format(Utils.getApp().getString(R.string.resendFormat), countdown / 1000)
    }

    override fun onCountdownFinish() {
        // super passes onDismiss to the view model; the button is then re-enabled with the plain
        // resend text.
        super.onCountdownFinish()
        binding.tvResendVerificationCode.isEnabled = true
        binding.tvResendVerificationCode.text = Utils.getApp().getString(R.string.resendVerificationCode)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                this@VerificationCodeInputDialog.dismiss()
            }
            R.id.tv_resend_verification_code -> {
                val currentClickTime = System.currentTimeMillis()
                // Only accepted clicks move lastClickTime. Clicks at 10000 and 11500 ms give the
                // toast, while a click at 12000 ms resends.
                if (currentClickTime - lastClickTime >= 2 * 1000) {
                    lastClickTime = currentClickTime
                    LoadingPopup.instance.showLoadingOver(binding.root)
                    BoomManager.instance().getVerificationCode(phoneNumber, ResendVerificationCodeCallback(this@VerificationCodeInputDialog))
                } else {
                    showShortToast(Utils.getApp().getString(R.string.toastPleaseAvoidRepeatClick))
                }
            }
            R.id.btn_confirm -> {
                // With a code length of 6, the input 1234 is rejected here, before any loading
                // popup is shown.
                if (TextUtils.isEmpty(binding.piwVerificationCode.text.toString()) || binding.piwVerificationCode.text.length != viewModel.verificationCodeLength.value) {
                    showShortToast(Utils.getApp().getString(R.string.toastPleaseInputCorrectVerificationCode))
                    return
                }

                LoadingPopup.instance.showLoadingOver(binding.root)

                // Both branches send the phone number (empty if null) and the typed code. A
                // non-empty result closes this dialog and, by tag, any PhoneLoginDialog and
                // PhoneNumberBindingDialog; an empty one clears the input for another try.
                if (registerType == 0) {
                    loginOrRegisterManager.dispatch(2, HashMap<String, String>().apply {
                        this["phoneNumber"] = phoneNumber ?: ""
                        this["verificationCode"] = binding.piwVerificationCode.text.toString()
                    }) {
                        LoadingPopup.instance.dismissLoading()
                        if (!TextUtils.isEmpty(it)) {
                            this.dismissDelayed()
                            this.dismissByTag(this.activity.fragmentManager, PhoneLoginDialog::class.java.simpleName)
                            this.dismissByTag(this.activity.fragmentManager, PhoneNumberBindingDialog::class.java.simpleName)
                        } else {
                            binding.piwVerificationCode.text.clear()
                        }
                    }
                } else {
                    loginOrRegisterManager.dispatch(5, HashMap<String, String>().apply {
                        this["phoneNumber"] = phoneNumber ?: ""
                        this["verificationCode"] = binding.piwVerificationCode.text.toString()
                    }) {
                        LoadingPopup.instance.dismissLoading()
                        if (!TextUtils.isEmpty(it)) {
                            // Only the non-zero registerType path checks real-name status, and it
                            // does so before the dialogs close.
                            this.requestRealNameResult()
                            this.dismissDelayed()
                            this.dismissByTag(this.activity.fragmentManager, PhoneLoginDialog::class.java.simpleName)
                            this.dismissByTag(this.activity.fragmentManager, PhoneNumberBindingDialog::class.java.simpleName)
                        } else {
                            binding.piwVerificationCode.text.clear()
                        }
                    }
                }
            }
        }
    }

    /**
     * 清空所有View缓存
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Because findViewCached and clearViewCache are overridden, this map replaces the base class's
     * map for this dialog. The base onDestroyView also clears this map through the override.
     */
    private var cachedViews: HashMap<Int, View?>? = null

    override fun findViewCached(viewId: Int): View? {
        var view: View?

        if (cachedViews == null) {
            cachedViews = HashMap()
        }

        view = cachedViews!![viewId]
        if (view == null) {
            val rootView = getView() ?: return null

            view = rootView.findViewById(viewId)
            cachedViews!![viewId] = view
        }

        return view
    }

    override fun clearViewCache() {
        cachedViews?.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the popup created in initWindow to dismissPopup once the dialog is destroyed.
        LoadingPopup.instance.dismissPopup(loadingPopup)
    }
}
