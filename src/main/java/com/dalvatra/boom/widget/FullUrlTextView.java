/*
 * TextView that renders an HTML string and opens its links in WebExternalLinkActivity.
 * setText(String) parses the markup with Html.fromHtml. replaceUrlSpans then swaps each URLSpan
 * for a LinkSpan over the same range and installs LinkMovementMethod so taps reach it. LinkSpan
 * keeps the link color but drops the underline.
 */
package com.dalvatra.boom.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalvatra.boom.activity.WebExternalLinkActivity;

public class FullUrlTextView extends TextView {

    public FullUrlTextView(Context context) {
        super(context);
    }

    public FullUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void replaceUrlSpans(TextView textView, CharSequence text) {

        // Text that is not Spannable returns early, leaving the view's text and movement method
        // unchanged.
        if (!(text instanceof Spannable)) {
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        final URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);

        // Without LinkMovementMethod, taps on the spans would not call LinkSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        if (spans != null) {
            for (final URLSpan span : spans) {
                // Start and end are read before removeSpan, since a removed span no longer has a
                // position in ssb.
                int start = ssb.getSpanStart(span);
                int end = ssb.getSpanEnd(span);
                LinkSpan linkSpan = new LinkSpan(textView, span.getURL());
                ssb.removeSpan(span);
                ssb.setSpan(linkSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Overloads rather than overrides TextView.setText; a CharSequence argument bypasses the link
     * replacement.
     */
    public void setText(String html) {
        CharSequence sequence = Html.fromHtml(html);
        replaceUrlSpans(this, sequence);
    }

    private static class LinkSpan extends URLSpan {
        private View hostView;

        public LinkSpan(View hostView, String url) {
            super(url);
            this.hostView = hostView;
        }

        @Override
        public void onClick(View v) {
            Intent intent = WebExternalLinkActivity.Companion.createIntent(hostView.getContext(),
                    WebExternalLinkActivity.class, getURL(), "", -1, 4);
            hostView.getContext().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

}
