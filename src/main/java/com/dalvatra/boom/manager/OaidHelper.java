/*
 * Obtains the device OAID through MdidSdkHelper and the IMEI through TelephonyManager, then
 * reports both to one OaidCallback. getOaid stores the callback and starts the SDK. Some result
 * codes lead straight to a fallback report with an empty OAID; otherwise reporting is left to
 * OnSupport, which the SDK calls with an IdSupplier. The singleton keeps only one callback, so a
 * second getOaid call before a result arrives replaces the first caller.
 */
package com.dalvatra.boom.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.dalvatra.lib.log.ILogger;

public class OaidHelper implements IIdentifierListener {


    private OaidCallback callback;
    private static OaidHelper instance;
    private static final Object lock = new Object();

    public interface OaidCallback {
        void onResult(String oaid, String imei);
    }

    public static OaidHelper getInstance() {
        // Double-checked: the outer test skips locking once the instance exists, and the inner
        // test stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    private OaidHelper() {

    }

    public static void initJLibrary(Context context) {
        try {
            // A failure is only logged, so later calls to the SDK go ahead regardless.
            JLibrary.InitEntry(context);
        } catch (Exception e) {
            ILogger.getLogger("BOOM").error("init oaid sdk failed!", e);
        }
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @SuppressLint("MissingPermission")
    private static String getImei() {
        // Stays empty when there is no TelephonyManager or no device id, or when any exception is
        // thrown, such as a SecurityException without the phone-state permission; callers cannot
        // tell these cases apart.
        String deviceIMEI = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null && telephonyManager.getDeviceId() != null) {
                deviceIMEI = telephonyManager.getDeviceId();
                ILogger.getLogger("BOOM").debug("MiitHelper deviceIMEI -> " + deviceIMEI);
            }
        } catch (Exception e) {
            ILogger.getLogger("BOOM").error("getIMEI error" + e.toString());
        }
        return deviceIMEI;
    }


    @Override
    public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
        ILogger.getLogger("BOOM").debug("MiitHelper OnSupport start ");
        String oaid = "";
        // With no supplier, the OAID is reported as empty and only the IMEI is passed on.
        if (idSupplier == null) {
            callback.onResult("", getImei());
            return;
        }
        // If getOAID throws, oaid stays empty and the callback still fires with the IMEI.
        try {
            oaid = idSupplier.getOAID();
        } catch (Exception e) {
            ILogger.getLogger("BOOM").error("MiitHelper getOAID error" + e.toString());
        }
        ILogger.getLogger("BOOM").debug("MiitHelper OAID -> " + oaid);
        if (callback != null) {
            callback.onResult(oaid, getImei());
        }
    }

    public void getOaid(Context context, final OaidCallback oaidCallback) {
        // Stored before initSdk because OnSupport, which the SDK calls, reads this field.
        callback = oaidCallback;

        int result = initSdk(context);
        // Each listed error code logs a warning and drops to the fallback report below, except
        // 1008614, which returns and leaves the report to OnSupport; any result not listed also
        // returns and leaves it to OnSupport.
        if (result == 1008612) {
            ILogger.getLogger("BOOM").warn("MiitHelper error不支持的设备");
        } else if (result == 1008613) {
            ILogger.getLogger("BOOM").warn("MiitHelper error加载配置文件出错");
        } else if (result == 1008611) {
            ILogger.getLogger("BOOM").warn("MiitHelper error不支持的设备厂商");
        } else if (result == 1008614) {
            ILogger.getLogger("BOOM").warn("MiitHelper errorINIT_ERROR_RESULT_DELAY");
            // 获取接口异步返回
            return;
        } else if (result == 1008615) {
            ILogger.getLogger("BOOM").warn("MiitHelper error反射调用出错");
        } else {
            return;
        }
        // Fallback report for the error codes: an empty OAID plus whatever getImei finds.
        oaidCallback.onResult("", getImei());
    }
}
