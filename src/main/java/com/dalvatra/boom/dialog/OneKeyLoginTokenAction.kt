/*
 * Handles a token login reply for OneKeyLoginDialog; the popup hidden is the one held by that
 * dialog, read from it at invoke time.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.util2.LoadingPopup

/**
 * 一键登录界面回调：关闭对话框上的加载弹窗，结果不为空时关闭对话框
 */
class OneKeyLoginTokenAction(private val dialog: OneKeyLoginDialog): (String?) -> Unit {

    override fun invoke(msg: String?) {
        // Dismisses the dialog's own popup window instead of calling dismissLoading.
        LoadingPopup.instance.dismissPopup(dialog.popupWindow)
        if (msg != null) {
            dialog.dismissDelayed()
        }
    }
}
