package com.dalvatra.boom

import android.content.Context
import android.text.TextUtils
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.logic.LoginApi
import com.dalvatra.boom.logic.RealNameVerifier
import com.dalvatra.boom.util2.DeviceHelper
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.boom.util2.PreferenceUtils

/**
 * Entry point whose methods forward to BoomManager, LoginApi or RealNameVerifier; it keeps no
 * state of its own.
 */
class BoomUiManager {
    companion object {
        /**
         * Lazily created singleton
         */
        @Volatile
        @JvmStatic
        var instance: BoomUiManager? = null
            get() {
                // Double-checked locking: @Volatile lets this unlocked check see a fully built
                // instance, and the second check inside the lock stops two threads each creating
                // one.
                if (field == null) {
                    synchronized(BoomUiManager::class.java) {
                        if (field == null) {
                            field = BoomUiManager()
                        }
                    }
                }
                return field
            }

        @JvmName("getInstanceNonNull")
        fun getInstance(): BoomUiManager = instance!!

        /**
         * Returns the non-null instance
         */
        @Synchronized
        fun requireInstance(): BoomUiManager {
            // The getter above replaces a null field before returning, so this assertion does not
            // throw.
            return instance!!
        }
    }

    fun checkWebExistsAndMoveToFront() {
        BoomManager.instance().checkWebExistsAndMoveToFront()
    }

    /**
     * 用户注销（销毁登录态）
     */
    fun closeAccount() {
        LoadingPopup.instance.showLoadingOver()
        BoomManager.instance().getWatchManTokenAndCatchException(null, ShowPromptAction.instance)
    }

    /**
     * Create Payment Order
     * @param amount          充值金额
     * @param body            商品描述
     * @param cpOrderNo       CP订单号
     * @param clientIp        客户端IP
     * @param subject         商品名称
     * @param listener        callback function to notify status. result is the callback info
     */
    fun createOrderV2(
        amount: Int,
        body: String?,
        cpOrderNo: String?,
        clientIp: String?,
        subject: String?,
        listener: CommonListener<String>?
    ) {
        // The listener is registered as the negative prompt listener, the one the pay flow reports
        // to, before validation, so it is set even when the call returns early with an error.
        val promptListeners = PromptCallbackHolder.getInstance()
        promptListeners.setNegativeListener(listener)
        // clientIp may be empty but not null; amount is checked separately below.
        if (TextUtils.isEmpty(body) || TextUtils.isEmpty(cpOrderNo) || TextUtils.isEmpty(subject) || clientIp == null) {
            listener?.onResult(DeviceHelper.instance.buildMessageJson("参数缺失", BoomConstants.ErrorCodes.PARAM_MISSING), BoomConstants.ErrorCodes.PARAM_MISSING, "参数缺失")
            return
        }
        if (amount <= 0) {
            listener?.onResult(DeviceHelper.instance.buildMessageJson("充值金额异常", BoomConstants.ErrorCodes.AMOUNT_INVALID), BoomConstants.ErrorCodes.AMOUNT_INVALID, "充值金额异常")
            return
        }
        // CreateOrderAction takes subject before clientIp, the reverse of this method's parameter
        // order.
        BoomManager.instance().getWatchManTokenAndCatchException(listener, CreateOrderAction(amount, body, cpOrderNo, subject, clientIp))
    }
    /**
     * 实人认证状态查询
     * @param listener  callback function to notify status. result is the callback info
     */
    fun identityStatus(listener: CommonListener<String>?) {
        LoadingPopup.instance.showLoadingOver()
        BoomManager.instance().getWatchManTokenAndCatchException(listener, ForwardingTask(listener))
    }

    /**
     *初始化方法
     */
    fun init(
        context: Context?,
        appId: String?,
        key: String?,
        channel: String?,
        commonListener: CommonListener<String>?
    ) {
        // The fourth argument is always an empty string and the sixth always true; callers cannot
        // change them.
        BoomManager.instance().init(context, appId, key, "", channel, true, commonListener)
    }
    /**
     * 退出登录
     */
    fun logout() {
        BoomManager.instance().logout()
        // Runs after BoomManager's logout so the cached system config entry does not outlive the
        // session.
        PreferenceUtils.remove("systemConfigRes")
    }


    fun phoneChange() {
        LoginApi
            .phoneChangeWithUI()
    }


    /** Register a listener for events
     */
    fun registerCommonEventListener(commonListener: CommonListener<String>) {
        val promptListeners = PromptCallbackHolder.getInstance()
        promptListeners.setCloseListener(commonListener)
    }

    /**
     * 实名验证
     * @param commonListener
     */
    fun showRealNameAuthenticationDialog(commonListener: CommonListener<String>) {
        RealNameVerifier
            .verifyThenRequest(true, commonListener)
    }
}
