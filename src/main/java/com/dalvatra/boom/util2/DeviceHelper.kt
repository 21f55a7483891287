/*
 * Derives device identifiers, stores them in preferences, and turns stored values or headers into
 * JSON strings. saveDeviceIds reads the stored oaid and imei, hashes them, picks a uuid, and
 * writes uuid, uniqueId and the hashes back. userInfoJson reads those same keys later, so its
 * values stay empty until saveDeviceIds or saveUniqueId has run. The message builders are
 * independent helpers.
 */
package com.dalvatra.boom.util2

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.dalvatra.boom.net.ApiClient
import com.dalvatra.boom.net.HeaderInterceptor
import com.dalvatra.boom.security.Md5Util
import org.json.JSONObject

object DeviceHelper {
    /** The object itself, for callers written against an instance field. */
    @JvmField
    val instance = this

    /**
     * HashMap keeps no key order, so the order of fields in the JSON is not fixed.
     */
    fun buildMessageJson(message: String?, code: Int): String {
        val map: MutableMap<String, Any?> = HashMap()
        map["message"] = message
        map["code"] = code
        return JSONObject(map).toString()
    }

    fun buildErrorResult(message: String?, code: Int): String = buildMessageJson(message, code)

    /**
     * Null or empty values are left out, so two empty arguments give "{}".
     */
    fun buildNotifyJson(cpNotifyUrl: String?, clientIp: String?): String {
        val map: MutableMap<String, Any?> = HashMap()
        if (!TextUtils.isEmpty(cpNotifyUrl)) {
            map["cpNotifyUrl"] = cpNotifyUrl
        }
        if (!TextUtils.isEmpty(clientIp)) {
            map["clientIp"] = clientIp
        }
        return JSONObject(map).toString()
    }

    /**
     * 存储唯一标识
     */
    fun saveUniqueId() {
        // Overwrites any stored uniqueId every time, unlike saveDeviceIds, which keeps an existing
        // one.
        PreferenceUtils.putString("uniqueId", Md5Util.md5(CommonUtils.getAndroidId(Utils.getApp()) + CommonUtils.randomInt(Int.MAX_VALUE)))
    }

    fun init(context: Context?) = saveDeviceIds(context)

    fun saveDeviceIds(context: Context?) {
        val oaid = PreferenceUtils.getString2("oaid", "")
        val imei = PreferenceUtils.getString2("imei", "")
        // Only non-empty ids are hashed; a missing id stays empty rather than becoming the hash of
        // an empty string.
        val oaidMD5 = if (!TextUtils.isEmpty(oaid)) Md5Util.md5(oaid) else ""
        val imeiMD5 = if (!TextUtils.isEmpty(imei)) Md5Util.md5(imei) else ""
        val androidId: String = CommonUtils.getAndroidId(context)
        var uuid = ""
        if (!TextUtils.isEmpty(imei)) {
            val serialNumber: String = CommonUtils.getSerialNumber()
            uuid = Md5Util.md5(imei + serialNumber + androidId)
        }
        val androidIdMD5 = Md5Util.md5(androidId)
        // Order of preference: the oaid hash first, then the imei-based hash, then the Android ID
        // hash.
        if (!TextUtils.isEmpty(oaidMD5)) {
            uuid = oaidMD5
        } else if (TextUtils.isEmpty(uuid)) {
            uuid = androidIdMD5
        }
        val uniqueId: String = Md5Util.md5(uuid + androidId)
        val storedUniqueId = PreferenceUtils.getString2("uniqueId", "")
        PreferenceUtils.putString("uuid", uuid)
        // An existing uniqueId is kept, so the newly computed value is written only when none is
        // stored.
        PreferenceUtils.putString("uniqueId", if (TextUtils.isEmpty(storedUniqueId)) uniqueId else storedUniqueId)
        PreferenceUtils.putString("oaidMD5", oaidMD5)
        PreferenceUtils.putString("imeiMD5", imeiMD5)
    }

    /**
     * Recomputed on each access from the interceptor's sentHeaders map.
     */
    val headersJson: String get() {
        val headerInterceptor: HeaderInterceptor = ApiClient.instance.headerInterceptor
        val sentHeaders: Map<String, String> = headerInterceptor.sentHeaders
        return JSONObject(sentHeaders).toString()
    }

    /**
     * Each access reads all six keys fresh from preferences.
     */
    val userInfoJson: String get() {
        val imeiMD5: String = PreferenceUtils.getString2("imeiMD5", "")
        val oaidMD5: String = PreferenceUtils.getString2("oaidMD5", "")
        val token: String = PreferenceUtils.getString2("token", "")
        val openId: String = PreferenceUtils.getString2("openId", "")
        val uuid: String = PreferenceUtils.getString2("uuid", "")
        val uniqueId: String = PreferenceUtils.getString2("uniqueId", "")
        val map: MutableMap<String, Any?> = HashMap()
        map["imeiMD5"] = imeiMD5
        map["oaidMD5"] = oaidMD5
        map["token"] = token
        map["openId"] = openId
        map["uuid"] = uuid
        map["uniqueId"] = uniqueId
        return JSONObject(map).toString()
    }
}
