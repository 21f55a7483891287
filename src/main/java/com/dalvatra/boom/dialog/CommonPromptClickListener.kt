/*
 * Handles the confirm button of CommonPromptDialog: a non-empty jump URL opens it in
 * WebExternalLinkActivity, otherwise the dialog's result code picks a follow-up action, and the
 * dialog is dismissed in every case.
 */
package com.dalvatra.boom.dialog

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.dalvatra.boom.R
import com.dalvatra.boom.activity.WebExternalLinkActivity
import com.dalvatra.boom.logic.LoginManager
import com.dalvatra.boom.logic.RealNameVerifier
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.CommonRes

class CommonPromptClickListener(var dialog: CommonPromptDialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // A jump URL takes priority, so resultCode is ignored whenever it is set; codes not listed
        // below only dismiss.
        if (!TextUtils.isEmpty(dialog.jumpUrl)) {
            dialog.startActivity(
                WebExternalLinkActivity.createIntent(
                    Utils.getApp(),
                    WebExternalLinkActivity::class.java,
                    dialog.jumpUrl
                )
            )
        } else {
            when (dialog.resultCode) {
                40001, 40002 ->
                    RealNameVerifier.checkRealName()
                40003, 40015, 40016, 40017 -> {
                    // Builds a close result with code -2002 and result false, serialized with Gson
                    // and passed to the shared close listener, if one is registered.
                    val res: CommonRes<Boolean?> = CommonRes()
                    res.code = -2002
                    res.result = false
                    res.message = Utils.getApp().getString(R.string.success)
                    PromptCallbackHolder.getInstance().closeListener?.onResult(
                        Gson()
                            .toJson(
                                res
                            ), res.code, res.message ?: ""
                    )
                }
                40004 ->
                    LoginManager.finishLogin()

            }
        }
        dialog.dismiss()
    }
}
