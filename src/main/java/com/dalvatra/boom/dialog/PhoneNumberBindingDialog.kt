/*
 * Dialog that asks the user for a phone number to bind during real-name verification, with the
 * scene (0 login, 1 payment, 2 user binding) taken from the fragment arguments. initWindow reads
 * the scene and sets the description text and whether the close button is shown. The close button
 * reports the scene-specific cancel result before dismissing, and the code button sends a
 * throttled request. PhoneNumberBindingCallback handles the reply and, on success, opens
 * verification-code input with the bundle built here. PhoneNumberBindingTextWatcher enables the
 * delete and code buttons only while the field is non-empty.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.BoomManager
import com.dalvatra.boom.R
import com.dalvatra.boom.CommonListenerHolder
import com.dalvatra.boom.databinding.DialogBindingPhoneNumberBinding
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.util2.DeviceHelper
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.boom.viewmodel.PhoneNumberBindingViewModel

/**
 * 绑定手机号
 * 可能的场景有登录实名认证、支付实名认证和跟手机号绑定用户的实名认证
 * */
class PhoneNumberBindingDialog :
    BaseDialogFragment<DialogBindingPhoneNumberBinding, PhoneNumberBindingViewModel>(), View.OnClickListener {

    /**
     * Created in initWindow and released in onDestroy.
     */
    private var loadingPopup: PopupWindow? = null
    // 当前场景 ，0：登录实名认证；1：支付实名认证；2：跟手机号绑定用户的实名认证
    private var realNameVerifyScene = -1
    /**
     * Last accepted code-request time, used for the same 2000 ms throttle as the phone login
     * dialog.
     */
    private var lastClickTime: Long = 0

    /**
     * Packs the typed number, the current scene and register type 1. PhoneNumberBindingCallback
     * calls this when it is constructed, so it keeps the values from request time.
     */
    internal fun buildBundle(): Bundle {
        val phone = binding.etPhoneNumber.text.toString()
        return Bundle().apply {
            putString("phoneNumber", phone) //手机号码
            putInt("realNameVerifyScene", realNameVerifyScene) //实名认证场景，0：登录实名认证；1：支付实名认证；2：跟手机号绑定用户的实名认证
            putInt("registerType", 1) //登录方式
        }
    }

    override fun initViews(bundle: Bundle?) {
        viewModel = PhoneNumberBindingViewModel()
    }

    override fun initWindow(window: Window) {
        val width = CommonUtils.dpToPx(320f)
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        // arguments!! throws if the dialog has no arguments, and getInt returns 0 when the key is
        // absent, so a missing scene behaves like the login scene.
        realNameVerifyScene = arguments!!.getInt("realNameVerifyScene")
        loadingPopup = LoadingPopup.createLoadingPopup()
        // The cast throws if the stored object is not a SystemConfigRes; none saved shows the close button.
        val systemConfigRes = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes?
        PreferenceUtils.getInt2("registerType", 0)
        // A scene outside 0..2 matches no branch, so the description and close button keep their
        // layout defaults.
        when (realNameVerifyScene) {
            0 -> {
                // 登录实名认证
                binding.tvBindingPhoneNumberDescription.text = activity!!.getString(R.string.bindingPhoneNumberLoginDescription)
                // For example, loginRealNameVerify 1 keeps the close button, while 2 removes the
                // dialog's only close control in the login scene.
                binding.ivClose.visibility =
                    if (systemConfigRes?.loginRealNameVerify == 2) View.GONE else View.VISIBLE
            }
            1 -> {
                // 支付实名认证
                binding.tvBindingPhoneNumberDescription.text = activity!!.getString(R.string.bindingPhoneNumberPayDescription)
                binding.ivClose.visibility = View.VISIBLE
            }
            2 -> {
                // 绑定手机号实名认证
                binding.tvBindingPhoneNumberDescription.text = activity!!.getString(R.string.bindingPhoneNumberLoginDescription)
                binding.ivClose.visibility = View.VISIBLE
            }
        }
    }

    override fun getDialogKey(): String {
        return "PhoneNumberBindingDialog"
    }

    override fun onWindowReady() {
        binding.ivClose.setOnClickListener(this)
        binding.btnVerificationCode.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.etPhoneNumber.addTextChangedListener(PhoneNumberBindingTextWatcher(this))
    }

    override fun getLayoutRes() = R.layout.dialog_binding_phone_number

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_close -> { // 取消按钮
                // Each scene ends differently, and the dialog is dismissed after any of them.
                when (realNameVerifyScene) {
                    0 -> {
                        // 登录实名认证
                        val promptResultCode = BoomConstants.PROMPT_RESULT_CODE
                        // 等于 40001，或不为 40002 且不在 40000..40100 内时结束登录
                        if (promptResultCode == 40001 || promptResultCode != 40002 && promptResultCode !in 40000..40100) {
                            // Examples: 40001 ends the login; 40002 and 40050 fall inside the
                            // exempt cases and do not; 50000 lies outside 40000..40100 and ends
                            // it.
                            CommonListenerHolder.finishLogin()
                        }
                    }
                    // Payment scene: reports -4001 through the negative listener, if one is set.
                    1 -> {
                        // 支付实名认证
                        (PromptCallbackHolder.getInstance().negativeListener)?.onResult(
                            DeviceHelper.buildMessageJson("用户关闭支付界面", -4001),
                            -4001, "用户关闭支付界面"
                        )
                    }
                    // Binding scene: reports -3001 through the neutral listener; the message is
                    // the character joined to the rest of the text, which gives one plain string.
                    2 -> {
                        // 绑定手机号实名认证
                        (PromptCallbackHolder.getInstance().neutralListener)?.onResult(
                            DeviceHelper.buildMessageJson('用'.toString() + "户关闭实名认证界面", -3001),
                            -3001, '用'.toString()
                                    + "户关闭实名认证界面"
                        )
                    }
                }
                // Runs for every scene, including scenes with no match.
                dismiss()
            }
            R.id.btn_delete -> { // 删除按钮
                binding.etPhoneNumber.text.clear()
            }
            R.id.btn_verification_code -> { // 获取验证码
                val phoneNumber = binding.etPhoneNumber.text
                // An invalid number only shows a toast and leaves lastClickTime untouched.
                if (!RegexUtils.isMobileSimple(phoneNumber)) {
                    showShortToast(Utils.getApp().getString(R.string.toastPleaseInputCorrectPhoneNumber))
                } else {
                    val currentTime = System.currentTimeMillis()
                    // Unlike the phone login dialog, there is no agreement check, and the throttle
                    // time is set in the same branch that sends the request.
                    if (currentTime - lastClickTime < 2000) {
                        showShortToast(Utils.getApp().getString(R.string.toastPleaseAvoidRepeatClick))
                        return
                    } else {
                        lastClickTime = currentTime
                        LoadingPopup.showLoadingOver(binding.root)
                        // On code 0 the callback opens verification-code input with the bundle it
                        // captured; any code hides the spinner.
                        BoomManager.getInstance().getVerificationCode(phoneNumber.toString(), PhoneNumberBindingCallback(this@PhoneNumberBindingDialog))

                    }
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
}
