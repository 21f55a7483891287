/*
 * Handles the initialization result from the com.netease.mobsec SDK. Code 200 counts as success.
 * The outcome is saved to preferences under isYDInitSuccess, and on success setup continues
 * through BoomManager.initHttpAndConfig. Any other code is reported through AccountRequests; then,
 * depending on startInit, the callback either closes the loading popup and shows the network error
 * dialog or passes an error result with code 2001 to the listener.
 */
package com.dalvatra.boom;

import com.dalvatra.boom.callback.CommonListener;
import com.dalvatra.boom.manager.DialogLauncher;
import com.dalvatra.boom.net.request.AccountRequests;
import com.dalvatra.boom.util2.DeviceHelper;
import com.dalvatra.boom.util2.LoadingPopup;
import com.dalvatra.boom.util2.PreferenceUtils;
import com.dalvatra.lib.log.ILogger;
import com.netease.mobsec.InitCallback;

final class NetMobSecInitCallback implements InitCallback {
    @Override
    public final void onResult(final int code, String msg) {
        ILogger.getLogger("BOOM").debug("NetMobSecManager init code = " + code + ",msg = " + msg);
        boolean isSuccess;
        if (code == 200) {
            isSuccess = true;
        } else {
            isSuccess = false;
        }

        try {
            PreferenceUtils.put("isYDInitSuccess", isSuccess);
            if (code == 200) {
                this.manager.initHttpAndConfig(this.startInit, this.listener);
            } else {
                AccountRequests.instance.collectData(0, 2001, msg, System.currentTimeMillis(), false, false);
                // When startInit is false and the listener is null, the failure is only reported,
                // with no UI and no callback.
                if (this.startInit) {
                    LoadingPopup.instance.dismissLoading();
                    ILogger.getLogger("BOOM").warn("In startInitConfig method , configCommonRes is null");
                    DialogLauncher.instance.showNetworkError();
                } else if (this.listener != null) {
                    this.listener.onResult(DeviceHelper.instance.buildErrorResult("系统错误", 2001), 2001, "系统错误");
                }
            }

        } catch (Exception e) {
            // Any exception thrown in the try block, including one from initHttpAndConfig on the
            // success path, leads to a call to initHttpAndConfig here.
            ILogger.getLogger("BOOM").error("In initNetMobSecAndConfig method , getToken error and error is " + e);
            this.manager.initHttpAndConfig(this.startInit, this.listener);
        }
    }

    NetMobSecInitCallback(BoomManager manager, boolean startInit, CommonListener listener) {
        this.manager = manager;
        this.startInit = startInit;
        this.listener = listener;
    }

    final BoomManager manager;
    final boolean startInit;
    final CommonListener listener;
}
