/*
 * Shows a generic prompt whose title, message, button label, result code, jump URL and layout
 * variant all come from the fragment arguments. initWindow reads the arguments, fills the binding
 * views and publishes the result code globally; onWindowReady wires cancel to
 * ErrorDialogClickListener and confirm to CommonPromptClickListener, which reads the public
 * resultCode and jumpUrl back from this dialog.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.CommonPromptDialogBinding
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.viewmodel.CommonPromptViewModel

class CommonPromptDialog : BaseDialogFragment<CommonPromptDialogBinding, CommonPromptViewModel>() {
    private var messageType = 0
    /**
     * Public so CommonPromptClickListener can choose its action; 0 when the argument is absent.
     */
    var resultCode = 0
    private var messageTitle: String = ""
    private var messageContent: String = ""
    private var positiveButtonName: String = ""
    var jumpUrl: String = ""
    override fun getLayoutRes(): Int {
        return R.layout.dialog_common_prompt
    }

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = CommonPromptViewModel()
    }

    override fun initWindow(window: Window) {
        window.setLayout(CommonUtils.dpToPx(320f), LayoutParams.WRAP_CONTENT)
        // These reads need arguments set before the dialog is shown, since a null bundle throws at
        // the !! here; messageType has no default, so a missing key gives 0 and falls into the
        // else branch below.
        messageType = arguments!!.getInt("messageType")
        messageTitle = arguments!!.getString("messageTitle", "")
        resultCode = arguments!!.getInt("resultCode", 0)
        messageContent = arguments!!.getString("messageContent", "")
        positiveButtonName = arguments!!.getString("positiveButtonName", "")
        jumpUrl = arguments!!.getString("jumpUrl", "")
        binding.tvPromptTitle.text = messageTitle
        binding.tvPromptInfo.setText(messageContent)
        // An empty positiveButtonName falls back to the confirm string resource.
        binding.btnConfirm.text = if (TextUtils.isEmpty(positiveButtonName)) Utils.getApp()
            .getString(R.string.confirm) else positiveButtonName
        // Type 3 shows only message and confirm, 4 adds the title, 5 also shows cancel; any other
        // type keeps the layout's own visibility.
        when (messageType) {
            3 -> {
                binding.btnCancel.visibility = View.GONE
                binding.tvPromptTitle.visibility = View.GONE
            }
            4 -> {
                binding.btnCancel.visibility = View.GONE
                binding.tvPromptTitle.visibility = View.VISIBLE
            }
            5 -> {
                binding.btnCancel.visibility = View.VISIBLE
                binding.tvPromptTitle.visibility = View.VISIBLE
            }
            else -> {
            }
        }
        // resultCode is copied into the global BoomConstants.PROMPT_RESULT_CODE, which
        // GuestLoginPromptDialog reads when closed to decide whether to finish the login.
        BoomConstants.PROMPT_RESULT_CODE = resultCode
    }

    override fun getDialogKey(): String {
        return "CommonPromptDialog"
    }

    override fun onWindowReady() {
        binding.btnCancel.setOnClickListener(ErrorDialogClickListener(this))
        binding.btnConfirm.setOnClickListener(CommonPromptClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
