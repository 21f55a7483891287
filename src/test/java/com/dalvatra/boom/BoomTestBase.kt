package com.dalvatra.boom

import android.app.Application
import android.os.Looper
import com.dalvatra.boom.callback.CommonListener
import com.dalvatra.stubs.server.BoomServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the server stand-in on a free port of this machine and points the SDK at it, as a game's test setup would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BoomTestBase {

    lateinit var server: BoomServer
    val app: Application get() = RuntimeEnvironment.getApplication()
    val boom: BoomManager get() = BoomManager.getInstance()

    @Before
    fun startServer() {
        server = BoomServer.start(0, APP_ID, APP_KEY, app.packageName)
        BoomConstants.BASE_URL = server.baseUrl()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Keeps every result a listener gets. */
    class Results : CommonListener<String> {
        val all = mutableListOf<Triple<String?, Int, String>>()
        override fun onResult(json: String?, errCode: Int, message: String) {
            all.add(Triple(json, errCode, message))
        }
    }

    /** Runs the main looper until [results] holds [count] results (requests run on io threads). */
    fun await(results: Results, count: Int = 1): Triple<String?, Int, String> {
        val end = System.currentTimeMillis() + 10_000
        while (results.all.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("no result in time", results.all.size >= count)
        return results.all[count - 1]
    }

    /** Runs the main looper for a while, for flows that end in a screen rather than a result. */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** init without UI, as B1; returns its result. */
    fun initSdk(): Triple<String?, Int, String> {
        val results = Results()
        boom.init(app, APP_ID, APP_KEY, results)
        return await(results)
    }

    /** Logs a phone account in through the SMS code the server sent. */
    fun phoneLogin(phone: String = PHONE): Triple<String?, Int, String> {
        val sent = Results()
        boom.getVerificationCode(phone, sent)
        await(sent)
        val results = Results()
        boom.phoneLogin(phone, server.lastCode(phone), results)
        return await(results)
    }

    companion object {
        const val APP_ID = "app1"
        const val APP_KEY = "key1"
        const val PHONE = "13800138000"
    }
}
