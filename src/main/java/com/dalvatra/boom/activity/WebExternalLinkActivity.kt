/*
 * Shows a web page inside a WebView, with a Referer header and JavaScript on, and registers the
 * activity itself as the page's script bridge. onPreInit reads the launch extras first. Those
 * values then drive later steps: onPostInit sizes the window from the pay style, and initData
 * finds the views, shows a spinning overlay for pay styles and loads the URL. Page scripts call
 * back into closeWebPage, phoneChangeSuccess and setNewWebRequestParams. A companion flag shared
 * by all instances turns true on finish and false again on destroy.
 */
package com.dalvatra.boom.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.dalvatra.boom.BoomConstants
import com.dalvatra.boom.BoomManager
import com.dalvatra.boom.R
import com.dalvatra.boom.dialog.MultiScenePromptDialog
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.net.ApiClient
import com.dalvatra.boom.util.setVisible
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.util2.DeviceHelper
import com.dalvatra.boom.viewmodel.BaseDialogViewModel

open class WebExternalLinkActivity : BaseActivity<ViewDataBinding, BaseDialogViewModel>() {

    internal lateinit var titleView: TextView
    internal lateinit var progressBar: ProgressBar
    private lateinit var backButton: ImageView
    internal lateinit var webView: WebView
    private lateinit var waitLayout: LinearLayout
    private lateinit var loadingIcon: ImageView
    /**
     * Sent as the Referer header when the page loads; empty when the extra is missing.
     */
    internal var refererUrl = ""
    internal var webUrl = ""
    private var wechatPayStyle = -1       //1:全屏, 2:半屏
    /**
     * Selects what phoneChangeSuccess does: 1 shows a prompt dialog, 2 notifies the prompt
     * listeners and closes, and any other value (including -1 and the default 4 from createIntent)
     * only logs out.
     */
    private var webRequestParamsStatus = -1
    /**
     * Lets onResume ignore the resume that follows creation.
     */
    private var firstResume = true
    private var loadingAnimator: ObjectAnimator? = null

    /**
     * Page scripts call the bridge methods off the UI thread, so script evaluation is posted to
     * the WebView's queue and runs on the UI thread.
     */
    private fun evaluateJs(js: String) {
        webView.post(JsCallRunnable(this, js))
    }

    /**
     * Needs the content view in place, because both views are looked up here and the !! throws if
     * the layout lacks them.
     */
    private fun initLoadingView(isShow: Boolean = false) {
        waitLayout = findViewById(R.id.ll_wait)!!
        loadingIcon = findViewById(R.id.iv_order_loading)!!
        waitLayout.setVisible(isShow)
        startLoadingAnimation(isShow)
    }

    private fun startLoadingAnimation(isShow: Boolean) {
        if (isShow) {
            // Seven values over 4000 ms give six steps of about 667 ms: a hold at 0, a turn to
            // 180, two holds, a turn to 360, then a hold.
            val animator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 0f, 180f, 180f, 180f, 360f, 360f)
            animator.duration = 4000
            animator.repeatCount = ValueAnimator.INFINITE
            animator.start()
            // Kept so onDestroy can cancel the endless animation.
            loadingAnimator = animator
        }
    }

    private fun initBackButton() {
        backButton.setOnClickListener(BackClickListener(this))
    }

    private fun initWebView() {
        loadUrl(webView, webUrl)
        webView.webViewClient = ExternalLinkWebViewClient(this)
        webView.webChromeClient = ExternalLinkChromeClient(this)
    }

    /**
     * True only for styles 1 and 2; the default -1 means no pay style.
     */
    internal fun hasPayStyle(): Boolean {
        return wechatPayStyle == 2 || wechatPayStyle == 1
    }

    private fun callWebRequestParams() {
        // Both JSON strings go into the call as bare script literals and only BASE_URL is quoted,
        // so the two values must already be valid script expressions.
        evaluateJs("setWebRequestParams(${DeviceHelper.instance.headersJson},${DeviceHelper.instance.userInfoJson}," +
                "\"${BoomConstants.BASE_URL}\")")
    }

    @JavascriptInterface
    fun closeWebPage() {
        finish()
    }

    override fun initView() {
        viewModel = BaseDialogViewModel()
    }

    /**
     * Sets the shared flag after the activity begins finishing.
     */
    override fun finish() {
        super.finish()
        finished = true
    }

    override fun onPreInit() {
        super.onPreInit()
        // With no extras the URL and referer stay empty and both status and style stay -1.
        intent?.extras?.let {
            webUrl = it.getString("web_url", "")
            refererUrl = it.getString("refererUrl", "")
            webRequestParamsStatus = it.getInt("webRequestParamsStatus", -1)
            wechatPayStyle = it.getInt("WechatPayActivityStyle", -1)
        }
    }

    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun loadUrl(webView: WebView, url: String?) {
        with(webView.settings) {
            //支持js处理
            javaScriptEnabled = true
            // web页面宽度自适应
            useWideViewPort = true
            loadWithOverviewMode = true
            //支持自动打开新窗口
            javaScriptCanOpenWindowsAutomatically = true

            defaultTextEncodingName = "utf_8"

            // The page sees the current agent string followed by a space and USER_AGENT_TAG.
            val newUserAgent = String.format("%s %s", userAgentString, USER_AGENT_TAG)
            userAgentString = newUserAgent
            domStorageEnabled = true
            allowFileAccess = true
        }
        // Exposes this activity to scripts under the name in APP_TAG; scripts can reach only
        // methods marked @JavascriptInterface.
        webView.addJavascriptInterface(this, APP_TAG)
        val httpHeaders = HashMap<String, String>()
        httpHeaders["Referer"] = refererUrl
        // A null URL loads an empty string, with the Referer header attached.
        webView.loadUrl(url ?: "", httpHeaders)
    }

    override fun onPostInit() {
        window.setGravity(Gravity.BOTTOM)
        // Only style 2 gives a 500 dp window anchored to the bottom; every other value, including
        // 1 and -1, fills the screen.
        if (wechatPayStyle != 2) {
            theme.applyStyle(R.style.landWebExternalStyle, true)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            theme.applyStyle(R.style.normalWebExternalStyle, true)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(500f))
        }
    }

    override fun initData() {
        // Runs after ContentViewLambda has set the content, so these lookups succeed, and they
        // must come before the loading view and WebView setup that use them.
        titleView = findViewById(R.id.tv_web_title)!!
        progressBar = findViewById(R.id.pb_loading)!!
        backButton = findViewById(R.id.iv_back)!!
        webView = findViewById(R.id.web_view)!!

        initLoadingView(hasPayStyle())
        initWebView()
        initBackButton()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_external_link
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BoomManager.getInstance().initLog(this)
    }

    override fun initEvents() {

    }

    override fun onDestroy() {
        // Stops the endless animator and releases the WebView before the base teardown, then
        // clears the shared flag.
        loadingAnimator?.cancel()
        webView.destroy()
        super.onDestroy()
        finished = false
    }

    @JavascriptInterface
    @Throws(Exception::class)
    fun phoneChangeSuccess(result: String?) {
        // Logout happens for every status, before the branch is chosen.
        BoomManager.getInstance().logout()
        when (webRequestParamsStatus) {
            1 -> {
                // Status 1 keeps this page open and shows the scene-3 prompt carrying the page's
                // result text.
                DialogLauncher.instance.showMultiScenePrompt(Bundle().apply {
                    putString("promptContent", Utils.getApp().getString(R.string.changePhoneNumberSuccessPleaseReLogin))
                    putString("promptCallBackContent", result)
                    putInt("promptScene", MultiScenePromptDialog.SCENE_3)
                })
            }

            2 -> {
                // Status 2 reports code -2002 with result false. The close listener gets this
                // object as JSON, the cancel listener gets the page's raw result, and both get the
                // same code and message before the page closes.
                val commonRes = CommonRes<Any>().apply {
                    code = -2002
                    this.result = false
                    message = Utils.getApp().getString(R.string.success)
                }

                PromptCallbackHolder.getInstance().closeListener?.onResult(Gson().toJson(commonRes), commonRes.code,
                        commonRes.message ?: "")
                PromptCallbackHolder.getInstance().cancelListener?.onResult(result, commonRes.code, commonRes.message
                        ?: "")
                finish()
            }
        }
    }

    @JavascriptInterface
    @Throws(Exception::class)
    fun setNewWebRequestParams() {
        // Refreshes the API client's header interceptor, then sends device headers, user info and
        // the base URL back to the page.
        ApiClient.instance!!.headerInterceptor.refresh()
        callWebRequestParams()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks the page history; only when there is none does the default handling
            // run.
            if (webView.canGoBack()) {
                webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // After the first resume, any later return to this page with pay style 1 or 2 closes it,
        // for example once another screen covered it and the user comes back.
        if (!firstResume && hasPayStyle()) {
            finish()
        }
        firstResume = false
    }

    companion object {
        const val APP_TAG = "boom"
        const val USER_AGENT_TAG = "boom"

        // Set once the page finishes, cleared again when it is destroyed
        private var finished = false

        /**
         * NEW_TASK lets a non-activity context start it. The defaults give an empty referer, style
         * -1 (full screen, no overlay) and status 4, so phoneChangeSuccess only logs out;
         * activityClass allows launching a subclass.
         */
        fun createIntent(context: Context?, activityClass: Class<*>?, url: String?, refererUrl: String? = "", wxPayStyle: Int = -1, webRequestParamsStatus: Int = 4): Intent? {
            return Intent(context, activityClass).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("web_url", url)
                putExtra("refererUrl", refererUrl)
                putExtra("WechatPayActivityStyle", wxPayStyle)
                putExtra("webRequestParamsStatus", webRequestParamsStatus)
            }
        }

        @JvmStatic
        fun getWebView(activity: WebExternalLinkActivity) = activity.webView

        /**
         * The flag lives in the companion object, so every instance and caller shares one value.
         */
        fun setFinished(finished: Boolean) {
            WebExternalLinkActivity.finished = finished
        }

        fun isFinished(): Boolean {
            return finished
        }
    }
}
