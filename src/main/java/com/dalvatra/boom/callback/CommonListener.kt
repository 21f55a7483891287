/*
 * Generic callback that hands back a nullable result together with a status code and a message.
 */
package com.dalvatra.boom.callback

interface CommonListener<in T> {

    fun onResult(result: T?, code: Int, message: String = "")
}
