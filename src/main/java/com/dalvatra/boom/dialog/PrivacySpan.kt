/*
 * Clickable text span for the one-key login dialog that opens a fixed privacy page in
 * WebExternalLinkActivity, started from that dialog.
 */
package com.dalvatra.boom.dialog

import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.activity.WebExternalLinkActivity

class PrivacySpan(private val fragment: OneKeyLoginDialog) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The dialog's activity is the context for the intent, and the dialog itself starts the
        // activity.
        fragment.startActivity(WebExternalLinkActivity.createIntent(fragment.activity, WebExternalLinkActivity::class.java, "https://studio.example/game/privacy.html"))
    }

    override fun updateDrawState(ds: TextPaint) {
        // Colours the link text with userPolicyColor2 and removes the default link underline.
        ds.color = ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor2)
        ds.isUnderlineText = false
    }
}
