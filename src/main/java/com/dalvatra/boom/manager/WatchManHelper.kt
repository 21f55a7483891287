/*
 * Singleton wrapper over the NetEase WatchMan SDK. init passes the context, a fixed identifier
 * string, a default WatchManConf and the callback to WatchMan.init. requestToken forwards a token
 * request with its callback. initWatchMan and getWatchManTokenAndCallback are aliases for these
 * two.
 */
package com.dalvatra.boom.manager

import android.content.Context
import com.netease.mobsec.GetTokenCallback
import com.netease.mobsec.InitCallback
import com.netease.mobsec.WatchMan
import com.netease.mobsec.WatchManConf

class WatchManHelper private constructor() {

    companion object {

        /**
         * Built lazily under a class lock; the private constructor makes this getter the only way
         * to obtain one.
         */
        @JvmStatic
        var instance: WatchManHelper? = null
            get() {
                if (field == null) {
                    synchronized(WatchManHelper::class.java) {
                        if (field == null) {
                            field =
                                WatchManHelper()
                        }
                    }
                }
                return field
            }

        @JvmName("getInstanceNonNull")
        fun getInstance(): WatchManHelper = instance!!
    }


    fun init(context: Context?, callback: InitCallback?) {
        val conf = WatchManConf()
        WatchMan.init(context, "YOUR_WATCHMAN_PRODUCT_ID", conf, callback);
    }

    fun initWatchMan(context: Context?, callback: InitCallback?) = init(context, callback)

    fun getWatchManTokenAndCallback(callback: GetTokenCallback?) = requestToken(callback)

    fun requestToken(callback: GetTokenCallback?) {
        WatchMan.getToken(2000, callback)
    }

}
