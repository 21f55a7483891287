/*
 * Watches the phone number field of `PhoneLoginDialog`. Only `onTextChanged` acts: it ties the
 * delete button and the code button to whether the text is empty.
 */
package com.dalvatra.boom.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class PhoneInputWatcher(
    private val owner: PhoneLoginDialog
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Typing "1" shows the delete button and enables the code button. Clearing the field hides
        // the delete button and disables the code button.
        owner.binding.btnDelete.visibility =
            if (sequence != null && sequence.isNotEmpty()) View.VISIBLE else View.GONE
        owner.binding.btnVerificationCode.isEnabled = sequence != null &&
                sequence.isNotEmpty()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
