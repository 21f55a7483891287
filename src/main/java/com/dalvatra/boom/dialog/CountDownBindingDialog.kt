/*
 * Runs a seconds-based countdown for a dialog and memoizes child-view lookups by id. The timer is
 * built once and restarted on each startCountdown call, and its tick and finish hooks forward to
 * the view model; onDestroyView cancels the timer and empties the view cache.
 */
package com.dalvatra.boom.dialog

import android.databinding.ViewDataBinding
import android.os.CountDownTimer
import android.view.View
import com.dalvatra.boom.viewmodel.BaseDialogViewModel
import java.util.HashMap

/**
 * 倒计时Dialog基类
 */
abstract class CountDownBindingDialog<T : ViewDataBinding, P : BaseDialogViewModel> : BaseDialogFragment<T, P>() {

    private var countDownTimer: CountDownTimer? = null
    private var cachedViews: HashMap<Int, View?>? = null

    /**
     * Allocates the map lazily. A miss (an absent or null entry) searches the root view and stores
     * the result; with no root view it returns null and caches nothing.
     */
    override fun findViewCached(viewId: Int): View? {
        var view: View?

        if (cachedViews == null) {
            cachedViews = HashMap()
        }

        view = cachedViews!![viewId]
        if (view == null) {
            val rootView = getView() ?: return null

            view = rootView.findViewById(viewId)
            cachedViews!![viewId] = view
        }

        return view
    }

    override fun clearViewCache() {
        cachedViews?.clear()
    }

    /**
     * 开始倒计时(单位: 秒)
     */
    internal open fun startCountdown(countDownSeconds: Int) {
        if (countDownSeconds <= 0) {
            return
        }
        // The timer is built only on the first call, so startCountdown(40) followed by
        // startCountdown(60) still counts 40 seconds. Cancelling before start makes a running
        // countdown restart from its full length.
        if (countDownTimer == null) {
            createCountdownTimer(countDownSeconds.toLong() * 1000)
        }
        countDownTimer?.cancel()
        countDownTimer?.start()
    }

    /**
     * 创建倒计时
     */
    protected open fun createCountdownTimer(countDownMillis: Long) {
        countDownTimer = SmsCountDownTimer(this, countDownMillis, countDownMillis + 1150, 1000L)
    }

    /**
     * 倒计时继续
     */
    protected open fun onCountdownTick(countdown: Long) {
        viewModel.onCountdown(countdown)
    }

    /**
     * 倒计时结束
     */
    protected open fun onCountdownFinish() {
        viewModel.onDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view starts its countdown again in initViews.
        countDownTimer?.cancel()
        clearViewCache()
    }
}
