/*
 * Shows a fixed network error dialog with a single retry button; no arguments are read, and
 * onWindowReady attaches a UiInitClickListener built with this dialog to that button.
 */
package com.dalvatra.boom.dialog

import android.os.Bundle
import android.view.ViewGroup.LayoutParams
import android.view.Window
import com.dalvatra.boom.R
import com.dalvatra.boom.databinding.NetworkErrorBinding
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.viewmodel.NetworkErrorViewModel

class NetworkErrorDialog :
    BaseDialogFragment<NetworkErrorBinding, NetworkErrorViewModel>() {

    override fun initViews(savedInstanceState: Bundle?) {
        viewModel = NetworkErrorViewModel()
    }

    override fun initWindow(window: Window) {
        // Width is fixed at 320 dp converted to pixels while height wraps the content, as in the
        // other prompt dialogs.
        window.setLayout(CommonUtils.dpToPx(320f), LayoutParams.WRAP_CONTENT)
    }

    override fun getDialogKey(): String {
        return "NetworkErrorDialog"
    }

    override fun onWindowReady() {
        binding.btnRetry.setOnClickListener(UiInitClickListener(this))
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_network_error
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
