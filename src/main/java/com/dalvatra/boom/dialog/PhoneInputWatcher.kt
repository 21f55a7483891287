package com.dalvatra.boom.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class PhoneInputWatcher(
    private val owner: PhoneLoginDialog
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
    /**
     * The delete and verification-code buttons both follow whether the field has text. A null
     * sequence counts as empty.
     */
    override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        owner.binding.btnDelete.visibility =
            if (sequence != null && sequence.isNotEmpty()) View.VISIBLE else View.GONE
        owner.binding.btnVerificationCode.isEnabled = sequence != null &&
                sequence.isNotEmpty()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
