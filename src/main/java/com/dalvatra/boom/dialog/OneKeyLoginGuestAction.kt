/*
 * Called with the login reply string; it holds only the dialog and acts on the shared LoadingPopup
 * instance, not on a popup of its own.
 */
package com.dalvatra.boom.dialog

import com.dalvatra.boom.util2.LoadingPopup

/**
 * 一键登录界面回调：关闭加载框，结果不为空时关闭对话框
 */
class OneKeyLoginGuestAction(private val dialog: OneKeyLoginDialog): (String?) -> Unit {

    override fun invoke(msg: String?) {
        LoadingPopup.instance.dismissLoading()
        // A null message leaves the dialog open.
        if (msg != null) {
            dialog.dismissDelayed()
        }
    }
}
