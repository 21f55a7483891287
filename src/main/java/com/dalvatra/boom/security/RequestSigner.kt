/*
 * Singleton holding one Signer, reached as getInstance().getSigner().sign(data, key). Each sign
 * call builds its own Mac, so calls share no MAC state.
 */
package com.dalvatra.boom.security

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs the request headers' sign string: HMAC-SHA1 of data with key, as lower-case hex.
 */
class RequestSigner private constructor() {

    class Signer {
        fun sign(data: String, key: String): String {
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA1"))
            // %02x pads each byte to two digits, so the 20-byte SHA-1 result always gives 40
            // characters.
            return mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        }
    }

    private val signer = Signer()

    fun getSigner(): Signer = signer

    companion object {
        private val instance = RequestSigner()

        @JvmStatic
        fun getInstance(): RequestSigner = instance
    }
}
