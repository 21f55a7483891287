/*
 * Runnable that runs an Alipay payment for orderInfo on the current top activity and reports back
 * on the Android main thread. run calls PayTask.payV2 and turns the returned map into a
 * JSONObject. It reads memo and resultStatus from that object and schedules a ResultNotifier with
 * them on a main-thread worker. With no top activity it reports failure code -1003 to the listener
 * instead. A JSONException escapes run unwrapped through sneakyThrow.
 */
package com.dalvatra.boom.net.request;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.dalvatra.boom.callback.CommonListener;
import com.dalvatra.lib.log.ILogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Scheduler.Worker;
import rx.android.schedulers.AndroidSchedulers;

final class AliPayTask implements Runnable {
    final String orderInfo;
    final CommonListener<String> listener;

    AliPayTask(String orderInfo, CommonListener<String> listener) {
        this.orderInfo = orderInfo;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // getString on the next lines throws JSONException when memo or resultStatus is
                // missing from the map.
                JSONObject jsonObject = new JSONObject(result);

                String msg = jsonObject.getString("memo");
                String code = jsonObject.getString("resultStatus");
                ILogger.getLogger("BOOM").debug("alipay onSuccess and result is " + jsonObject);
                Worker worker = AndroidSchedulers.mainThread().createWorker();
                worker.schedule(new ResultNotifier(this, jsonObject, code, msg));
            } else {
                if (listener != null) {
                    listener.onResult(null, -1003, "支付宝充值失败");
                }
                ILogger.getLogger("BOOM").warn("startAliPay method , activity is null");
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

    }

    // 不经包装原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
