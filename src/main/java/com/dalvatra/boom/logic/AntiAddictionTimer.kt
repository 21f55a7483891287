/*
 * Repeatedly reports activity to the server for anti-addiction tracking. start reads the interval
 * from the stored config and sends the first report. Each non-null response that arrives while the
 * timer is not stopped schedules MSG_TICK one interval later, and handling that tick sends the
 * next report. The running and stopped flags are shared by stop, start and the response callback.
 */
package com.dalvatra.boom.logic

import android.os.Message
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.boom.model.CommonRes
import com.dalvatra.boom.model.SystemConfigRes
import com.dalvatra.boom.net.request.AccountRequests
import com.dalvatra.boom.util2.PreferenceUtils
import com.dalvatra.lib.util.BaseHandler
import com.dalvatra.lib.util.callbacks.HandlerCallback

object AntiAddictionTimer : HandlerCallback {

    private var running = false
    private var stopped = false
    /**
     * Raised before each report and reset to 0 on a successful response, so the first report sends
     * 2 and every report after a success sends 1.
     */
    private var count = 1
    private var intervalSeconds = 30
    const val MSG_TICK = 1
    /**
     * This object is passed in as the handler's callback, so MSG_TICK is delivered to
     * handleMessage.
     */
    private var mHandler: BaseHandler? = BaseHandler(this)

    fun stop() {
        mHandler?.removeMessages(MSG_TICK)
        running = false
        stopped = true
    }

    fun start() {
        val res = PreferenceUtils.getObject("systemConfigRes") as SystemConfigRes
        // The interval has a floor of 30 seconds: a stored 10 becomes 30, while 60 stays 60.
        intervalSeconds = if (res.antiAddictionInterval >= 30)
            res.antiAddictionInterval
        else 30
        // running only becomes true after the first response, so a start before then sends another
        // report.
        if (!running) {
            stopped = false
            requestAntiAddiction()
        }
    }

    private fun requestAntiAddiction() {
        count++
        AccountRequests.instance.reportAntiaddictionActive(count, intervalSeconds,
            object : CommonListener<CommonRes<Boolean>> {
                override fun onResult(res: CommonRes<Boolean>?, errCode: Int, message: String) {
                    // A null response, or one arriving after stop, schedules no tick, so reporting
                    // stops until start is called again.
                    res?.takeIf { !stopped }?.let {
                        count = 0
                        // Converts seconds to milliseconds, so a 60-second interval delays the
                        // tick by 60000.
                        mHandler?.delaySend(MSG_TICK, intervalSeconds * 1000)
                        running = true
                    }
                }

            })
    }

    /**
     * Only MSG_TICK triggers a report; every other message is ignored.
     */
    override fun handleMessage(msg: Message?) {
        msg?.what?.let {
            when (it) {
                MSG_TICK -> {
                    requestAntiAddiction()
                }
                else -> {

                }
            }
        }
    }

}
