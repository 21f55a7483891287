/*
 * One collected event record: the four constructor values plus device, preference and network
 * details captured when the object is built.
 */
package com.dalvatra.boom.model

import android.os.Build
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.util2.CommonUtils
import com.dalvatra.boom.util2.PreferenceUtils

class DataCollectionRequestRes(
        var code: Int,
        var eventId: Int,
        var reason: String?,
        var uploadTime: Long) : BaseModel() {

    /**
     * Read once at construction, so a later change to the stored value does not update this
     * instance.
     */
    var openId: String? = PreferenceUtils.getString2("openId", "")
    var uuid: String? = PreferenceUtils.getString2("uuid", "")
    var source: String? = PreferenceUtils.getString2("channel", "")
    var version: String? = Build.VERSION.RELEASE
    var model: String? = Build.MODEL
    /**
     * Width and height joined by a hyphen, e.g. 1080 and 2340 give "1080-2340".
     */
    var resolution: String? = ScreenUtils.getAppScreenWidth().toString() + "-" + ScreenUtils.getAppScreenHeight()
    var netType: String? = NetworkUtils.getNetworkType().name
    /**
     * Creation time, separate from the caller-supplied uploadTime.
     */
    var opTime: Long = System.currentTimeMillis()
    var imei: String? = PreferenceUtils.getString2("imei", "")
    var oaid: String? = PreferenceUtils.getString2("oaid", "")
    var androidId: String? = CommonUtils.getAndroidId(Utils.getApp())
}
