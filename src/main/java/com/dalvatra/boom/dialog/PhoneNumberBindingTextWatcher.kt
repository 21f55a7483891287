package com.dalvatra.boom.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * 输入框文字改变监听
 * @param dialog 当前dialog
 * */
class PhoneNumberBindingTextWatcher(private val dialog: PhoneNumberBindingDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * 当输入框文字改变时回调
     * @param s 文字
     * @param start 改变开始的位置
     * @param before 被替换的字符数
     * @param count 新输入的字符数
     * */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Both buttons follow whether the field has any text, and null counts as empty. The
        // number's format is checked only on click.
        dialog.binding.btnDelete.visibility = if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
        dialog.binding.btnVerificationCode.isEnabled = s != null && s.isNotEmpty()
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
