/*
 * Device and app helpers that read only their arguments and system services. A null context gives
 * false, an empty string or null rather than an exception. randomInt is the one member with state:
 * it draws from a single Random shared by all callers, and its bound must be positive, since
 * Random.nextInt throws otherwise.
 */
package com.dalvatra.boom.util2

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import com.dalvatra.boom.BoomConstants
import java.security.MessageDigest
import java.util.Random

/**
 * Small device and app helpers, static for the Java callers.
 */
object CommonUtils {
    private val random = Random()

    @JvmStatic
    fun isPackageInstalled(context: Context?, packageName: String): Boolean {
        if (context == null) return false
        return try {
            // Flags 0 asks only whether the package exists; NameNotFoundException means it is not
            // installed.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * A path relative to BoomConstants.BASE_URL, e.g. "app/phoneChange1.html".
     */
    @JvmStatic
    fun toFullUrl(path: String): String = BoomConstants.BASE_URL + path

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context?): String {
        if (context == null) return ""
        // Settings returns null for a missing value, and that null becomes an empty string.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * A value from 0 up to, not including, bound.
     */
    @JvmStatic
    fun randomInt(bound: Int): Int = random.nextInt(bound)

    /**
     * A null serial becomes an empty string.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getSerialNumber(): String = Build.SERIAL ?: ""

    /**
     * Hides the middle four digits of an 11-digit number: 13800001234 gives 138****1234. Other
     * lengths are returned unchanged.
     */
    @JvmStatic
    fun maskPhoneNumber(phoneNumber: String?): String {
        if (phoneNumber == null) return ""
        if (phoneNumber.length != 11) return phoneNumber
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7)
    }

    /**
     * MD5 of the app's first signing certificate as 32 lower-case hex characters, or null when the
     * package info cannot be read.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("PackageManagerGetSignatures")
    @JvmStatic
    fun getAppSignatureMd5(context: Context?): String? {
        if (context == null) return null
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // A null or empty signatures array also gives null.
            val signature = info.signatures?.firstOrNull() ?: return null
            // Digests the certificate's encoded bytes, so the same signing certificate always
            // gives the same 32 characters.
            MessageDigest.getInstance("MD5").digest(signature.toByteArray()).joinToString("") { "%02x".format(it) }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Uses the system display density, not a context's. Adding 0.5 rounds to the nearest pixel: 10
     * dp at density 2.75 is 27.5, plus 0.5 gives 28.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable's own bitmap object is returned, so drawing on the result changes the
        // drawable too.
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // A drawable with no intrinsic size, such as a ColorDrawable reporting -1, gets a 1-pixel
        // side so createBitmap receives a positive size.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The bounds cover the whole bitmap, so the drawable is scaled to fill it.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
