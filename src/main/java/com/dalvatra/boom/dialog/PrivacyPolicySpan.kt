/*
 * A link span bound to a OneKeyLoginDialog: tapping it opens the privacy policy page in
 * WebExternalLinkActivity, launched through the dialog.
 */
package com.dalvatra.boom.dialog

import android.support.v4.content.ContextCompat
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.R
import com.dalvatra.boom.activity.WebExternalLinkActivity

class PrivacyPolicySpan internal constructor(
    private val dialog: OneKeyLoginDialog
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // run makes startActivity and getActivity resolve on the dialog, so the intent starts from
        // its host activity.
        dialog.run {
            startActivity(
                WebExternalLinkActivity.createIntent(
                    getActivity(),
                    WebExternalLinkActivity::class.java,
                    "https://app.example/game/privacy.html"
                )
            )
        }
    }

    /**
     * Replaces ClickableSpan's default underlined look with the policy colour, read from the
     * application context.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(Utils.getApp(), R.color.userPolicyColor2)
        ds.isUnderlineText = false
    }
}
