/*
 * A TextWatcher that enables the dialog's confirm button only while the code input is not empty;
 * the other two callbacks do nothing.
 */
package com.dalvatra.boom.dialog

import android.text.Editable
import android.text.TextWatcher

/**
 *
 * 验证码输入框监听器
 *
 */
class VerificationCodeWatcher(private val dialog: VerificationCodeInputDialog) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence leaves the button's current state unchanged.
        if (s != null) {
            dialog.binding.btnConfirm.isEnabled = s.isNotEmpty()
        }
    }

}
