/*
 * Asks a guest user to bind a phone number. The close icon and cancel button share one rule that
 * reads the global PROMPT_RESULT_CODE, last written by CommonPromptDialog, to decide whether to
 * finish the login before dismissing, while the binding button hands the stored
 * realNameVerifyScene on to the phone binding dialog.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.R
import com.dalvatra.boom.logic.LoginManager
import com.dalvatra.boom.databinding.GuestLoginPromptDialogBinding
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.viewmodel.BaseDialogViewModel

class GuestLoginPromptDialog :
    BaseDialogFragment<GuestLoginPromptDialogBinding, BaseDialogViewModel>(), View.OnClickListener {

    /**
     * Stays -1 only when arguments are null; a bundle without the key yields 0 from getInt.
     */
    private var realNameVerifyScene = -1

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = BaseDialogViewModel()
    }

    override fun initWindow(window: Window) {
        window.setLayout(CommonUtils.dpToPx(320f), LayoutParams.WRAP_CONTENT)
        realNameVerifyScene = arguments?.getInt("realNameVerifyScene") ?: -1
    }

    override fun getDialogKey(): String {
        return "GuestLoginPromptDialog"
    }

    override fun onWindowReady() {
        binding.ivClose.setOnClickListener(this)
        binding.btnBindingPhoneNumber.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_guest_login_prompt
    }

    /**
     * All three clickable views share this handler and are told apart by view id; any other id
     * does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_close -> {
                // 40001, or any code outside 40000..40100 other than 40002, finishes the login
                if (BoomConstants.PROMPT_RESULT_CODE == 40001 || !(40000 <= BoomConstants.PROMPT_RESULT_CODE && 40100 >= BoomConstants.PROMPT_RESULT_CODE || 40002 == BoomConstants.PROMPT_RESULT_CODE)) {
                    LoginManager.finishLogin()
                }
                dismiss()
            }
            R.id.btn_cancel -> {
                // Same rule as the close icon. For example, PROMPT_RESULT_CODE 40050 only dismisses, while
                // 0 or 50000 also finish the login.
                if (BoomConstants.PROMPT_RESULT_CODE == 40001 || !(40000 <= BoomConstants.PROMPT_RESULT_CODE && 40100 >= BoomConstants.PROMPT_RESULT_CODE || 40002 == BoomConstants.PROMPT_RESULT_CODE)) {
                    LoginManager.finishLogin()
                }
                dismiss()
            }
            R.id.btn_binding_phone_number -> {
                val bundle = Bundle()
                // Forwarded under the same key it was read from in initWindow.
                bundle.putInt("realNameVerifyScene", realNameVerifyScene)
                DialogLauncher.showPhoneNumberBinding(bundle)
                // Closing goes through dismissDelayed here, not the immediate dismiss used by the
                // close and cancel branches.
                dismissDelayed()
            }
            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
