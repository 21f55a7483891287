/*
 * Clickable span for the user policy link in `PhoneLoginDialog`'s text. A tap starts
 * `WebExternalLinkActivity` on a fixed page through the owning fragment.
 */
package com.dalvatra.boom.dialog

import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.activity.WebExternalLinkActivity

class UserPolicyLinkSpan(
    private val owner: PhoneLoginDialog
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The intent is built from `owner.activity` and started through the owner fragment.
        owner.startActivity(
            WebExternalLinkActivity.createIntent(
                owner.activity,
                WebExternalLinkActivity::class.java,
                "https://developer.example/game/privacy.html"
            )
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // Replaces `ClickableSpan`'s default link colour and underline with `userPolicyColor2` and
        // no underline.
        ds.color = ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor2)
        ds.isUnderlineText = false
    }
}
