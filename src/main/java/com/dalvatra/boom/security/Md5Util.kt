/*
 * One-call MD5 helper; @JvmStatic lets Java call Md5Util.md5 directly, without going through
 * INSTANCE.
 */
package com.dalvatra.boom.security

import java.security.MessageDigest

/**
 * MD5 of a string's UTF-8 bytes as 32 lower-case hex characters.
 */
object Md5Util {
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
