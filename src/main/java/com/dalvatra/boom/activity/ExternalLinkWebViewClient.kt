/*
 * Handles page events for WebExternalLinkActivity. It logs finished pages and cancels any page
 * with an SSL error. Payment links are handed to an external app, and every other URL is loaded by
 * the view itself with a Referer header.
 */
package com.dalvatra.boom.activity

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalvatra.boom.util.showShortToast
import com.dalvatra.lib.log.ILogger

/**
 * web view client
 */
class ExternalLinkWebViewClient internal constructor(private val activity: WebExternalLinkActivity) :
    WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        ILogger.getLogger("BOOM").debug("onPageFinished url is $url")
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        ILogger.getLogger("BOOM").debug("onReceivedSslError")
        // Cancelling means the page with the certificate error is not loaded.
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        ILogger.getLogger("BOOM").debug("shouldOverrideUrlLoading url is $url")
        //如果url以weixin://wap/pay?开头，则表示唤起了微信支付，否则加载我们的URL
        if (url.startsWith("weixin://wap/pay?")) {
            // Both the launch and its failure, such as no app being able to open the link, return
            // true, so the WebView never tries to load the payment URL.
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
                return true
            } catch (e: Exception) {
                showShortToast("未检测到微信客户端,请安装后重试")
                return true
            }
        }
        val extraHeaders = HashMap<String, String>()
        // The Referer taken from the activity is sent with each load made here.
        extraHeaders["Referer"] = activity.refererUrl
        // The bridge goes only with pages of the host the activity opened; a foreign page gets none.
        if (Uri.parse(url).host == Uri.parse(activity.webUrl).host) {
            view?.addJavascriptInterface(activity, WebExternalLinkActivity.APP_TAG)
        } else {
            view?.removeJavascriptInterface(WebExternalLinkActivity.APP_TAG)
        }
        // Returning true after loading by hand stops the WebView from loading the same URL a
        // second time without the headers.
        view?.loadUrl(url, extraHeaders)
        return true
    }
}
