/*
 * Runs a bottom-anchored recharge dialog that shows the amount, product name, notice and purchase
 * channels from a cached system configuration, then takes one order through creation, payment and
 * status polling. A channel tap goes through PurchaseChannelClickListener to createOrder, which
 * either replays a cached order or requests a new one whose CreateOrderCallback calls
 * startPayment. After Alipay, PayCompletionListener switches to the confirm panel and polls. The
 * WeChat H5 path opens a web activity and does the same from onResume. In each state
 * updateViewState shows one of four panels and hides the other three, and queryOrderStatus hands
 * results to PayResultListener.
 */
package com.dalvatra.boom.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.BoomManager
import com.dalvatra.boom.R
import com.dalvatra.boom.adapter.PurchaseChannelAdapter
import com.dalvatra.boom.activity.WebExternalLinkActivity
import com.dalvatra.boom.databinding.DialogCashierBinding
import com.dalvatra.boom.manager.DialogLauncher
import com.dalvatra.boom.manager.PromptCallbackHolder
import com.dalvatra.boom.model.CreateOrderRes
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.net.request.AccountRequests
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.util2.DeviceHelper
import com.dalvatra.boom.util2.LoadingPopup
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.boom.viewmodel.BaseDialogViewModel

class CashierDialog : BaseDialogFragment<DialogCashierBinding, BaseDialogViewModel>(), View.OnClickListener {

    /**
     * Built in setupViews only when the config has a channel list; if it stays null, onWindowReady
     * attaches no item listener.
     */
    private var purchaseChannelAdapter: PurchaseChannelAdapter? = null

    /**
     * 系统配置
     */
    internal var systemConfigRes: SystemConfigRes? = null

    /**
     * 充值金额(单位分)
     */
    private var amount: Int = 0
    /**
     * Passed unchanged, together with clientIp and subject, to createRechargeOrderV2.
     */
    private var body: String = ""

    /**
     * 商户订单号
     */
    internal var cpOrderNo: String = ""
    private var clientIp: String = ""
    private var subject: String = ""

    /**
     * -1:未选择, 1:支付宝, 4:微信h5
     */
    private var payType: Int = -1

    /**
     * Incremented on every queryOrderStatus call, whether it comes from payment completion,
     * resume, the retry button or a handler message; nothing in this class resets it.
     */
    internal var retryCount: Int = 0

    /**
     * Lets onResume skip the first resume, so polling starts only when the dialog comes back to
     * the foreground, such as returning from the WeChat H5 page.
     */
    private var isFirstResume = true

    /**
     * Created in initWindow, shown by createOrder and dismissed by CreateOrderCallback.
     */
    internal var popupWindow: PopupWindow? = null

    /** The confirm panel's endless arrow rotation; cancelled when a new one starts and at destroy. */
    private var arrowAnimator: ObjectAnimator? = null

    /**
     * 调起支付[type = 1(支付宝), 4(微信H5)]
     */
    internal fun startPayment(type: Int, res: CreateOrderRes?) {
        // Type 1 hands the order string to the Alipay flow and type 4 opens the H5 page; any other
        // value does nothing.
        when (type) {
            1 -> {
                BoomManager.getInstance().aliPay(res?.credential?.orderString, PayCompletionListener(this))
            }
            4 -> {
                // Tells the web activity the current orientation: 1 for landscape, 2 for portrait.
                val payStyle = if (ScreenUtils.isLandscape()) 1 else 2
                val intent = WebExternalLinkActivity.createIntent(activity, WebExternalLinkActivity::class.java, res?.credential?.mwebUrl, res?.credential?.redirectUrl, payStyle)
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    /**
     * 更新界面状态
     */
    internal fun updateViewState(state: Int) {
        // A state value outside the four constants leaves every panel as it was.
        when (state) {
            STATE_CHANNEL_LIST -> {
                binding.rvPurchaseChannel.visibility = VISIBLE
                binding.includePurchaseChannelClosed.clChannelClosed.visibility = GONE
                binding.includeNetworkError.clNetworkError.visibility = GONE
                binding.includeOrderConfirm.clConfirmOrder.visibility = GONE
            }
            STATE_CHANNEL_CLOSED -> {
                binding.rvPurchaseChannel.visibility = GONE
                binding.includePurchaseChannelClosed.clChannelClosed.visibility = VISIBLE
                binding.includeNetworkError.clNetworkError.visibility = GONE
                binding.includeOrderConfirm.clConfirmOrder.visibility = GONE
            }
            STATE_NETWORK_ERROR -> {
                binding.rvPurchaseChannel.visibility = GONE
                binding.includePurchaseChannelClosed.clChannelClosed.visibility = GONE
                binding.includeNetworkError.clNetworkError.visibility = VISIBLE
                binding.includeOrderConfirm.clConfirmOrder.visibility = GONE
            }
            STATE_CONFIRM_ORDER -> {
                binding.rvPurchaseChannel.visibility = GONE
                binding.includePurchaseChannelClosed.clChannelClosed.visibility = GONE
                binding.includeNetworkError.clNetworkError.visibility = GONE
                binding.includeOrderConfirm.clConfirmOrder.visibility = VISIBLE
                // Each entry into this state starts a fresh endless animator, and
                // startArrowAnimation cancels the previous one.
                startArrowAnimation()
            }
        }
    }

    private fun setupViews() {
        // With no arguments the fields keep their defaults: amount 0 and empty strings.
        val arguments = this.arguments
        if (arguments != null) {
            this.amount = arguments.getInt("amount")
            this.body = arguments.getString("body") ?: ""
            this.cpOrderNo = arguments.getString("cpOrderNo") ?: ""
            this.clientIp = arguments.getString("clientIp") ?: ""
            this.subject = arguments.getString("subject") ?: ""
        }
        // Requires a SystemConfigRes stored under "systemConfigRes"; a null or another type makes
        // this non-null cast throw.
        systemConfigRes = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes
        val nickName = PreferenceUtils.getString("nickName", "")
        // Amount is in cents, so 1999 shows as "19.99"; the default locale may use a comma as the
        // separator.
        val formattedAmount = String.format("%.2f", this.amount / 100.0)
        binding.tvAmount.text = formattedAmount
        binding.tvProductName.text = this.subject
        binding.tvNoticeContent.text = systemConfigRes?.purchaseNotice
        binding.tvPhoneNumber.text = nickName

        purchaseChannelAdapter = systemConfigRes?.purchaseChannel?.let { PurchaseChannelAdapter(Utils.getApp(), it) }

        // Landscape lays channels out in a two-column grid, portrait in a single list.
        binding.rvPurchaseChannel.layoutManager = if (ScreenUtils.isLandscape()) {
            GridLayoutManager(Utils.getApp(), 2)
        } else {
            LinearLayoutManager(activity)
        }
        binding.rvPurchaseChannel.isNestedScrollingEnabled = false
        binding.rvPurchaseChannel.adapter = purchaseChannelAdapter
        // The notice row is hidden when purchaseNotice is null or empty.
        binding.llBackgroundNotice.visibility = if (TextUtils.isEmpty(systemConfigRes?.purchaseNotice)) GONE else VISIBLE

        // An empty channel list shows the closed panel instead of the list.
        updateViewState(if (systemConfigRes!!.purchaseChannel.isEmpty()) STATE_CHANNEL_CLOSED else STATE_CHANNEL_LIST)
    }

    private fun startArrowAnimation() {
        // Seven values split the 4000 ms cycle into six equal fractions: hold at 0, turn to 180,
        // hold for two steps, turn to 360, hold. The default interpolator stretches these steps
        // over the whole cycle.
        val anim = ObjectAnimator.ofFloat(binding.includeOrderConfirm.ivLoading, "rotation", 0.0f, 0f, 180f, 180f, 180f, 360f, 360f)
        anim.duration = 4000
        anim.repeatCount = ObjectAnimator.INFINITE
        anim.start()
        // The new animator starts before the old one is cancelled, so both run on the view for a
        // moment.
        arrowAnimator?.cancel()
        arrowAnimator = anim
    }

    internal fun queryOrderStatus() {
        retryCount++
        //检查订单状态
        AccountRequests.queryRechargeOrder(cpOrderNo, PayResultListener(this))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Assigns the view model before setupViews reads arguments and binds the views.
        viewModel = BaseDialogViewModel()
        setupViews()
    }

    override fun initWindow(window: Window) {
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        // Portrait uses a fixed 500 dp height above the bottom edge; landscape fills the screen.
        val height = if (ScreenUtils.isLandscape()) ViewGroup.LayoutParams.MATCH_PARENT else CommonUtils.dpToPx(500f)
        window.setLayout(width, height)
        window.setGravity(Gravity.BOTTOM)
        // Needs an attached activity to resolve the popup text.
        popupWindow = LoadingPopup.createLoadingPopup(activity.getString(R.string.createOrderNow))
    }

    fun createOrder(payType: Int) {
        // Reuses a cached order with the same cpOrderNo and channel and skips the network. payType
        // is recorded on this path too, so onResume polls after the WeChat H5 page.
        var cachedOrder = PreferenceUtils.getObject("orderInfo") as CreateOrderRes?
        if (cachedOrder != null && cachedOrder.order != null && cachedOrder.order?.cpOrderNo == cpOrderNo && cachedOrder.order?.purchaseChannel == payType) {
            this.payType = payType
            startPayment(payType,cachedOrder)
            return
        }
        // Set before the request, so CreateOrderCallback and onResume both see this channel.
        this.payType = payType
        // The loading popup stays up until CreateOrderCallback dismisses it, whatever the result.
        LoadingPopup.showAt(popupWindow, binding.root, Gravity.CENTER, 0, 0)
        AccountRequests.createRechargeOrderV2(amount, body, cpOrderNo, clientIp, payType, subject, CreateOrderCallback(this, payType))
    }

    override fun getDialogKey(): String {
        return "CashierDialog"
    }

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        // Pending messages of this kind are removed in onDestroy, so no query runs after destroy.
        if (msg?.what == MSG_QUERY_ORDER_STATUS) {
            queryOrderStatus()
        }
    }

    override fun onWindowReady() {
        // The confirm and closed panels share the btn_back_game id, so one onClick branch handles
        // both buttons.
        binding.ivBack.setOnClickListener(this)
        binding.tvHelp.setOnClickListener(this)
        binding.includeOrderConfirm.btnBackGame.setOnClickListener(this)
        binding.includeNetworkError.btnRetry.setOnClickListener(this)
        binding.includePurchaseChannelClosed.btnBackGame.setOnClickListener(this)

        // Item clicks go to PurchaseChannelClickListener, which calls createOrder.
        purchaseChannelAdapter?.setOnItemClickListener(PurchaseChannelClickListener(this))
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_cashier
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Closing reports code -4001 to the negative listener from PromptCallbackHolder before
            // dismissing; if that listener is null, the dialog just closes.
            R.id.iv_back, R.id.btn_back_game -> {
                //用户关闭支付界面 code设置 -4001
                val result = DeviceHelper.buildMessageJson("用户关闭支付界面", -4001)
                val callbackListener = PromptCallbackHolder.getInstance().getNegativeListener()
                callbackListener?.onResult(result, -4001, "用户关闭支付界面")
                dismiss()
            }
            R.id.btn_retry -> {
                // Retrying from the network-error panel polls again and raises retryCount.
                queryOrderStatus()
            }
            R.id.tv_help -> {
                DialogLauncher.showRechargeHelp()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getActiveHandler()?.removeMessages(MSG_QUERY_ORDER_STATUS)
        // clearAnimation only stops view animations; the property animator is cancelled
        // separately.
        binding.includeOrderConfirm.ivLoading.clearAnimation()
        arrowAnimator?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            // Only WeChat H5 polls here, because the Alipay path polls through
            // PayCompletionListener. Any later resume with payType 4 polls again, even if no
            // payment page was opened.
            if (4 == payType) {
                updateViewState(STATE_CONFIRM_ORDER)
                queryOrderStatus()
            }
        }
        isFirstResume = false
    }

    companion object {
        /**
         * Panel states accepted by updateViewState.
         */
        const val STATE_CHANNEL_LIST = 0
        const val STATE_CHANNEL_CLOSED = 1
        const val STATE_NETWORK_ERROR = 2
        const val STATE_CONFIRM_ORDER = 3
        /**
         * Message code that makes handleMessage run queryOrderStatus.
         */
        const val MSG_QUERY_ORDER_STATUS = 1
    }
}
