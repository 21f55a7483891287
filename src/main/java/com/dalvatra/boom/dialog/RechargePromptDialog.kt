/*
 * Shows a title and message passed in the arguments, with one confirm button. Confirming reports
 * -3001 and the close message to the negative listener, then dismisses the dialog. Each argument
 * is read with a null-safe default.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.DialogRechargePromptBinding
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.util2.DeviceHelper
import com.dalvatra.boom.viewmodel.BaseDialogViewModel

class RechargePromptDialog : BaseDialogFragment<DialogRechargePromptBinding, BaseDialogViewModel>(), View.OnClickListener {
    private var scene = -1
    private var promptTitle = ""
    private var promptMessage = ""

    override fun getDialogKey(): String {
        return "RechargePromptDialog"
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_recharge_prompt
    }

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = BaseDialogViewModel()
    }

    override fun initWindow(window: Window) {
        window.setLayout(CommonUtils.dpToPx(320f), WindowManager.LayoutParams.WRAP_CONTENT)
        // Missing arguments fall back to -1 for the scene and to empty strings for the title and
        // message.
        scene = arguments?.getInt("realNameVerifyScene") ?: -1
        promptTitle = arguments?.getString("rechargePromptTitle") ?: ""
        promptMessage = arguments?.getString("rechargePromptToast") ?: ""
        binding.tvTitle.text = promptTitle
        binding.tvRechargePrompt.text = promptMessage
    }

    override fun onWindowReady() {
        binding.btnConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {
                // The same -3001 result is sent whether or not a negative listener is set; a null
                // listener is skipped.
                PromptCallbackHolder.getInstance().getNegativeListener()?.
                        onResult(DeviceHelper.instance.buildMessageJson("用户关闭实名认证界面", -3001), -3001, "用户关闭实名认证界面")
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
