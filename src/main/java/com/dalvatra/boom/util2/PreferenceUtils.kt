/*
 * Wraps the boom_sdk SharedPreferences file, looked up from Utils.getApp() on every call. Writes
 * use apply, so reads in this process see a write at once while the disk write happens in the
 * background.
 */
package com.dalvatra.boom.util2

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.blankj.utilcode.util.Utils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * The SDK's preferences, in one file of the host app. putObject stores a Java-serialized copy
 * (Base64), so getObject gives back an object of the same class.
 */
object PreferenceUtils {
    private fun prefs(): SharedPreferences = Utils.getApp().getSharedPreferences("boom_sdk", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = prefs().getString(key, defValue)

    /**
     * Never returns null: a missing key, or a null return from SharedPreferences, gives defValue.
     */
    @JvmStatic
    fun getString2(key: String, defValue: String): String = prefs().getString(key, defValue) ?: defValue

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs().getBoolean(key, defValue)

    @JvmStatic
    fun getBoolean2(key: String, defValue: Boolean): Boolean = getBoolean(key, defValue)

    @JvmStatic
    fun getInt2(key: String, defValue: Int): Int = prefs().getInt(key, defValue)

    @JvmStatic
    fun put(key: String, value: Any) {
        // Only Booleans keep their type; anything else is stored as its string. So put("n", 5)
        // stores "5", which must be read with getString, not getInt2.
        if (value is Boolean) putBoolean(key, value) else putString(key, value.toString())
    }

    @JvmStatic
    fun putString(key: String, value: String?) = prefs().edit().putString(key, value).apply()

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs().edit().putInt(key, value).apply()

    @JvmStatic
    fun putObject(key: String, value: Any?) {
        // Null removes the key, so a later getObject returns null.
        if (value == null) {
            remove(key)
            return
        }
        val bytes = ByteArrayOutputStream()
        // The value must be Serializable; otherwise writeObject throws NotSerializableException.
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
    }

    @JvmStatic
    fun getObject(key: String): Any? {
        val text = prefs().getString(key, null) ?: return null
        // Returns the stored object as Any?, and the caller casts it. Text not written by
        // putObject fails during Base64 decoding or object reading.
        return ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
    }

    @JvmStatic
    fun remove(key: String) = prefs().edit().remove(key).apply()
}
