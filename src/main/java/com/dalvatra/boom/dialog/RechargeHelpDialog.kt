/*
 * Shows a bottom-anchored help dialog with the version name and the customer-service phone and
 * email taken from the cached system config. Tapping the phone opens the dialer and tapping the
 * email opens a chooser of mail apps. initWindow fills the text and creates a loading popup;
 * onWindowReady then attaches the click listeners. The popup is dismissed in onDestroy.
 */
package com.dalvatra.boom.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.RechargeHelpDialogBinding
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.boom.viewmodel.RechargeHelpViewModel

class RechargeHelpDialog : BaseDialogFragment<RechargeHelpDialogBinding, RechargeHelpViewModel>(), View.OnClickListener {

    private var popupWindow: PopupWindow? = null

    override fun getDialogKey(): String {
        return "RechargeHelpDialog"
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_recharge_help
    }

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = RechargeHelpViewModel()
    }

    override fun initWindow(window: Window) {
        // Always full width; the height fills the screen in landscape, otherwise it is 500dp.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, if (ScreenUtils.isLandscape()) WindowManager.LayoutParams.MATCH_PARENT else CommonUtils.dpToPx(500f))
        window.setGravity(Gravity.BOTTOM)
        binding.tvVersionName.text = String.format(Utils.getApp().getString(R.string.versionName, "2.2.1"))
        // The cast requires a SystemConfigRes to have been stored under this key.
        val systemConfigRes = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes
        binding.tvCustomerServiceTelephone.text = systemConfigRes.serviceTel
        binding.tvCustomerServiceEmail.text = systemConfigRes.serviceMail
        popupWindow = LoadingPopup.instance.createLoadingPopup()
    }

    override fun onWindowReady() {
        binding.backImage.setOnClickListener(this)
        binding.tvCustomerServiceTelephone.setOnClickListener(this)
        binding.tvCustomerServiceEmail.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                dismiss()
            }
            R.id.tv_customer_service_telephone -> {
                // An empty number returns early, so no dial intent is built with a bare "tel:"
                // URI.
                if (TextUtils.isEmpty(binding.tvCustomerServiceTelephone.text.toString())) {
                    return
                }
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + binding.tvCustomerServiceTelephone.text.toString()))
                startActivity(intent)
            }
            R.id.tv_customer_service_email -> {
                if (TextUtils.isEmpty(binding.tvCustomerServiceEmail.text.toString())) {
                    return
                }
                val email = Uri.parse("mailto:" + binding.tvCustomerServiceEmail.text.toString())
                // ACTION_SENDTO with a mailto URI limits the choice to email apps, and the chooser
                // is shown on every tap.
                val intent = Intent.createChooser(Intent(Intent.ACTION_SENDTO, email), "请选择邮件类应用")
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LoadingPopup.instance.dismissPopup(popupWindow)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
