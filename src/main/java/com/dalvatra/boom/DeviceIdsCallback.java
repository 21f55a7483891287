/*
 * Receives the device ids from OaidHelper and logs them under the BOOM tag. It saves any non-empty
 * ones to preferences, initializes DeviceHelper, and then continues setup by calling
 * BoomManager.initNetMobSecAndConfig with the arguments captured at construction.
 */
package com.dalvatra.boom;

import android.content.Context;
import android.text.TextUtils;

import com.dalvatra.boom.callback.CommonListener;
import com.dalvatra.boom.manager.OaidHelper;
import com.dalvatra.boom.util2.DeviceHelper;
import com.dalvatra.boom.util2.PreferenceUtils;
import com.dalvatra.lib.log.ILogger;

final class DeviceIdsCallback implements OaidHelper.OaidCallback {
    DeviceIdsCallback(BoomManager manager, Context context, String appId, boolean isShowUi, CommonListener callback) {
        this.manager = manager;
        this.context = context;
        this.appId = appId;
        this.isShowUi = isShowUi;
        this.callback = callback;
    }

    @Override
    public final void onResult(String oaid, String imei) {
        StringBuilder sb = new StringBuilder();
        sb.append("getDeviceIds oaid = ");
        sb.append(oaid);
        sb.append(",deviceIMEI = ");
        sb.append(imei);
        ILogger.getLogger("BOOM").debug(sb.toString());
        // An empty or null id skips the write, which leaves any value already stored under that
        // key untouched.
        if (!TextUtils.isEmpty(oaid)) {
            PreferenceUtils.put("oaid", oaid);
        }

        if (!TextUtils.isEmpty(imei)) {
            PreferenceUtils.put("imei", imei);
        }

        // The manager call comes last, after both ids are stored and DeviceHelper is initialized
        // with the captured context.
        DeviceHelper.instance.init(context);
        this.manager.initNetMobSecAndConfig(this.context, this.appId, this.isShowUi, this.callback);
    }

    final BoomManager manager;
    final Context context;
    final String appId;
    final boolean isShowUi;
    final CommonListener callback;
}
