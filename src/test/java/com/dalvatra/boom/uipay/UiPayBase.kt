package com.dalvatra.boom.uipay

import android.app.Activity
import android.app.DialogFragment
import android.view.View
import com.dalvatra.boom.BoomTestBase
import com.dalvatra.boom.BoomUiManager
import org.junit.After
import org.junit.Assert.assertTrue
import android.os.Looper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A logged-in phone account and a game screen the SDK's dialogs open on. */
abstract class UiPayBase : BoomTestBase() {
    lateinit var screen: ActivityController<Activity>
    val ui: BoomUiManager get() = BoomUiManager.instance!!

    fun openGame(config: String? = null) {
        if (config != null) server.setConfig(com.google.gson.JsonParser().parse(config).asJsonObject)
        initSdk()
        phoneLogin()
        screen = Robolectric.buildActivity(Activity::class.java).setup()
    }

    @After
    fun closeGame() {
        if (::screen.isInitialized) screen.pause().stop().destroy()
        boom.logout()
    }

    /** Runs the main looper with its clock moving, so delayed posts (polling, delayed dismissals) run too. */
    fun pass(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
    }

    /** Runs the main looper, its clock moving, until [done] holds (requests run on io threads). */
    fun passUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) pass(20)
        assertTrue("not reached in time", done())
    }

    fun shown(tag: String) = passUntil { dialog(tag)?.dialog?.isShowing == true }

    fun until(results: Results, count: Int = 1): Triple<String?, Int, String> {
        val end = System.currentTimeMillis() + 10_000
        while (results.all.size < count && System.currentTimeMillis() < end) pass(20)
        return await(results, count)
    }

    fun dialog(tag: String): DialogFragment? =
        screen.get().fragmentManager.findFragmentByTag(tag) as DialogFragment?

    fun view(tag: String, id: Int): View = dialog(tag)!!.dialog.findViewById(id)!!

    fun click(tag: String, id: Int) {
        view(tag, id).performClick()
        pass(100)
    }
}
