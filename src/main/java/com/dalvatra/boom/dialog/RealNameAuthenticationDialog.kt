/*
 * Shows a real-name verification dialog that continues a different flow depending on a scene read
 * from the fragment arguments. initWindow sets the size, reads the scene and the cached system
 * config, wires the clicks and creates the loading popup. The verify button checks both fields,
 * shows the loading popup and passes the trimmed ID number and name to BoomManager.identityVerify
 * with an IdentityVerifyCallback holding this dialog. dispatchResult then runs the flow chosen by
 * scene. Closing reports -3001 to the negative and neutral listeners and dismisses.
 */
package com.dalvatra.boom.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.BoomManager
import com.dalvatra.boom.R
import com.dalvatra.boom.logic.AntiAddictionChecker
import com.dalvatra.boom.logic.LoginManager
import com.dalvatra.boom.logic.RechargeOrderHelper
import com.dalvatra.boom.databinding.DialogRealNameAuthenticationBinding
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.util2.DeviceHelper
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.boom.viewmodel.RealNameAuthenticationViewModel

/**
 * 实名认证界面
 */
class RealNameAuthenticationDialog : BaseDialogFragment<DialogRealNameAuthenticationBinding, RealNameAuthenticationViewModel>(), View.OnClickListener {

    /** 认证场景：0、1、2 */
    private var scene: Int = -1
    /**
     * Result payload that scene 2 forwards to the neutral listener; this class never writes these
     * three fields, so they keep these defaults unless set from outside.
     */
    internal var resultData = ""
    internal var resultCode = -1
    internal var resultMessage = ""
    /**
     * Created in initWindow, shown while identityVerify runs and dismissed in onDestroy.
     */
    internal var popupWindow: PopupWindow? = null

    /**
     * Inflates the custom toast layout with a null parent, which the lint suppression covers, and
     * shows it through ToastUtils as a short custom toast.
     */
    @SuppressLint("InflateParams")
    private fun showToast(message: String) {
        val view = LayoutInflater.from(activity).inflate(R.layout.toast_cutom_background, null)
        val tvToastContent = view.findViewById<TextView>(R.id.tv_toast_content)!!
        tvToastContent.text = message
        ToastUtils.showCustomShort(view)
    }

    /**
     * Public wrapper so code outside the class can reach the private showToast.
     */
    fun showToastFor(message: String) {
        showToast(message)
    }

    /**
     * Public entry point for continuing the flow after verification; the work is done in
     * notifyListenerByScene.
     */
    fun dispatchResult() {
        notifyListenerByScene()
    }

    /**
     * 根据认证场景继续相应流程
     */
    private fun notifyListenerByScene() {
        // Scene 0 runs the anti-addiction check, scene 1 submits the recharge order, and scene 2
        // passes the stored result fields to the neutral listener; -1 or any other value does
        // nothing.
        when (scene) {
            0 -> {
                AntiAddictionChecker.checkAntiAddiction()
            }
            1 -> {
                RechargeOrderHelper.submitRechargeOrder()
            }

            2 -> {
                PromptCallbackHolder.getInstance().getNeutralListener()?.onResult(resultData
                        , resultCode, resultMessage)
            }
            else -> {
            }
        }
    }

    override fun getDialogKey(): String {
        return "RealNameAuthenticationDialog"
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_real_name_authentication
    }

    override fun initViews(savedInstanceState: Bundle?) {

        viewModel = RealNameAuthenticationViewModel()
    }

    override fun initWindow(window: Window) {
        window.setLayout(CommonUtils.dpToPx(320f), WindowManager.LayoutParams.WRAP_CONTENT)
        // Bundle.getInt returns 0 for a missing key, so a missing scene behaves like scene 0.
        scene = arguments.getInt("realNameVerifyScene")
        // The cast requires a SystemConfigRes to have been stored under this key.
        val systemConfigRes = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes

        binding.ivClose.setOnClickListener(this)
        binding.btnAuthentication.setOnClickListener(this)
        popupWindow = LoadingPopup.instance.createLoadingPopup()
        // In scene 0 the close button is hidden when loginRealNameVerify is 2, so the user cannot
        // leave without verifying; scenes 1 and 2 always show it, and any other scene keeps the
        // layout's default.
        when (scene) {
            0 -> {
                binding.ivClose.visibility = if (systemConfigRes.loginRealNameVerify == 2) View.GONE else View.VISIBLE
            }
            1, 2 -> {
                binding.ivClose.visibility = View.VISIBLE
            }
        }

    }

    override fun onWindowReady() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                // finishLogin runs when PROMPT_RESULT_CODE is 40001, or when it lies outside 40000..40100
                // and is not 40002. For example, 40050 and 40002 skip it, while 40001 and 50000
                // run it.
                if (BoomConstants.PROMPT_RESULT_CODE == 40001 || (BoomConstants.PROMPT_RESULT_CODE != 40002 && (40000 > BoomConstants.PROMPT_RESULT_CODE || 40100 < BoomConstants.PROMPT_RESULT_CODE))) {
                    LoginManager.finishLogin()
                }
                // Both listeners get the same JSON built from the message and code -3001, plus the
                // raw code and message.
                PromptCallbackHolder.getInstance().getNegativeListener()?.
                        onResult(DeviceHelper.instance.buildMessageJson("用户关闭实名认证界面", -3001), -3001, "用户关闭实名认证界面")
                PromptCallbackHolder.getInstance().getNeutralListener()?.
                        onResult(DeviceHelper.instance.buildMessageJson("用户关闭实名认证界面", -3001), -3001, "用户关闭实名认证界面")
                dismiss()
            }
            R.id.btn_authentication -> {
                // 校验用户数据规范，必须同时输入身份证号、真实姓名才可以进行验证
                if (TextUtils.isEmpty(binding.etIdNumber.text.toString().trim()) || TextUtils.isEmpty(binding.etRealName.text.toString().trim())) {
                    showShortToast(activity.getString(R.string.toastPleaseInputRealNameAndIdNumber))
                    return
                }
                // The popup is shown centred over the dialog's root before the request starts and
                // is not hidden in this method.
                LoadingPopup.instance.showAt(popupWindow, binding.root, Gravity.CENTER, 0, 0)
                BoomManager.getInstance().identityVerify(binding.etIdNumber.text.toString().trim(), binding.etRealName.text.toString().trim(), IdentityVerifyCallback(this))
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the loading popup so it does not outlive the fragment.
        LoadingPopup.instance.dismissPopup(popupWindow)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
