/*
 * Clickable text span for the one-key login dialog that opens the protocol page supplied in the
 * phone info, styled the same way as the privacy link.
 */
package com.dalvatra.boom.dialog

import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.activity.WebExternalLinkActivity
import com.dalvatra.boom.model.ShanYanPhoneInfoRes

class ProtocolSpan(private val fragment: OneKeyLoginDialog,
                   private val phoneInfo: ShanYanPhoneInfoRes) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The URL is read from phoneInfo only when the span is clicked, not when the span is
        // built.
        fragment.startActivity(WebExternalLinkActivity.createIntent(fragment.activity,
                WebExternalLinkActivity::class.java, phoneInfo.protocolUrl))
    }

    override fun updateDrawState(ds: TextPaint) {
        // Same styling as PrivacySpan: userPolicyColor2 and no underline.
        ds.color = ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor2)
        ds.isUnderlineText = false
    }
}
