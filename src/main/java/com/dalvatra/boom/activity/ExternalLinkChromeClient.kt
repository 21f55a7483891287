/*
 * Updates the owning WebExternalLinkActivity from page load progress: it moves the progress bar
 * and, at 100, hides it and sets the title.
 */
package com.dalvatra.boom.activity

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dalvatra.boom.R
import com.dalvatra.lib.log.ILogger

/**
 * progressbar
 */
class ExternalLinkChromeClient internal constructor(private val activity: WebExternalLinkActivity) :
    WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        ILogger.getLogger("BOOM").debug("onProgressChanged and newProgress is $newProgress")

        super.onProgressChanged(view, newProgress)
        // At 100 the bar is hidden; below that only its progress value changes.
        if (newProgress == 100) {
            activity.progressBar.visibility = (View.GONE)
            // With hasPayStyle true the title is the payNow string rather than the page title.
            if (activity.hasPayStyle()) {
                activity.titleView.text = (activity.getString(R.string.payNow))
            } else {
                activity.titleView.text = (view.title)
            }
        } else {
            activity.progressBar.progress = (newProgress)
        }
        super.onProgressChanged(view, newProgress)
    }
}
