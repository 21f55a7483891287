/*
 * Reports which operator or Wi-Fi network the device is using. getIsp asks getNetworkType for the
 * active connected network and branches on its type. Mobile types go to getMobileIsp, which maps
 * the SIM operator code to a named constant, and Wi-Fi goes to getWifiSsid. No connection or any
 * other type leaves UNKNOWN_NET. Every lookup fetches a system service through the application
 * context held by Utils, which must therefore be available.
 */
package com.dalvatra.lib.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.log.ILogger;

public class NetworkIspUtil {

    public static final String TAG = "ISPUtil";

    public static final String CHINA_MOBILE = "ChinaMobile";
    public static final String CHINA_UNICOM = "ChinaUnicom";
    public static final String CHINA_TELECOM = "ChinaTelecom";
    public static final String CHINA_TIETONG = "ChinaTieTong";

    public static final String UNKNOWN_NET = "UnknowNet";

    /**
     * Returned by getNetworkType when nothing is connected; -10 differs from each
     * ConnectivityManager type constant that getIsp matches.
     */
    public static final int NO_NETWORK = -10;

    private static NetworkIspUtil instance;

    /**
     * Lazy singleton holding no state; each method reads system services afresh.
     */
    public static NetworkIspUtil getInstance() {
        if (instance == null) {
            instance = new NetworkIspUtil();
        }
        return instance;
    }

    private NetworkIspUtil() {
    }

    /**
     * 获取当前的网络运营商 不支持双卡切换
     *
     * @return 运营商信息，wifi下为SSID
     */
    public String getIsp() {
        // Starts as UNKNOWN_NET, which is what gets returned for no network and for types other
        // than mobile and Wi-Fi.
        String isp = UNKNOWN_NET;
        int networkType = getNetworkType();
        // All five mobile type constants share one branch, so an MMS-type connection, for example,
        // still reports the SIM operator.
        switch (networkType) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_MOBILE_DUN:
                isp = getMobileIsp();
                ILogger.getLogger(2).info("mobile network , isp : " + isp);
                break;
            case ConnectivityManager.TYPE_WIFI:
                isp = getWifiSsid();
                ILogger.getLogger(2).info("wifi network , isp : " + isp);
                break;
            case NO_NETWORK:
                ILogger.getLogger(2).warn("no network find!");
                break;
            default:
                ILogger.getLogger(2).warn("unknow network!");
        }
        return isp;
    }

    /**
     * 获取手机网络的ISP
     *
     * @return ISP 中国移动、联通、电信、铁通，未知时为SIM运营商代码
     */
    public String getMobileIsp() {
        TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp()
                .getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The code is compared against fixed lists, and a match returns that list's constant; e.g.
        // "46001" yields CHINA_UNICOM.
        String simOperator = telephonyManager.getSimOperator();
        if ("46000".equals(simOperator) || "46002".equals(simOperator) || "46007".equals(
                simOperator)) {
            //中国移动
            return CHINA_MOBILE;
        } else if ("46001".equals(simOperator) || "46006".equals(simOperator)) {
            //中国联通
            return CHINA_UNICOM;
        } else if ("46003".equals(simOperator) || "46005".equals(simOperator)) {
            //中国电信
            return CHINA_TELECOM;
        } else if ("46020".equals(simOperator)) {
            //中国铁通
            return CHINA_TIETONG;
        } else {
            ILogger.getLogger(2).warn("unknow mobile network isp : " + simOperator);
        }

        // Unmatched codes are logged and returned unchanged, so callers get either a constant or
        // the raw operator code.
        return simOperator;
    }

    /**
     * @return 当前的网络类型
     */
    public int getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getApp()
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network at all, or one that is not connected, yields NO_NETWORK.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return activeNetworkInfo.getType();
        }

        return NO_NETWORK;
    }

    public String getWifiSsid() {
        WifiManager wifi = (WifiManager) Utils.getApp()
                .getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // Returns the SSID exactly as WifiInfo gives it, without removing any surrounding quotes.
        return info.getSSID();
    }

}
