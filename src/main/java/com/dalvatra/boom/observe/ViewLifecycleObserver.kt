/*
 * A process-wide lifecycle observer that republishes each owner's lifecycle events as LiveData,
 * keeps an ordered stack of AppCompatActivity instances, and derives foreground or background from
 * a count of started activities. Each handler sets the matching LiveData to the source. onCreate,
 * onStart and onResume move the activity to the end of activityStack, and onDestroy removes it and
 * clears every LiveData still pointing at it. foregroundState changes only when startedCount
 * crosses zero, so start and stop must arrive paired for each activity. LiveData values are set
 * directly, so the handlers must run on the main thread.
 */
package com.dalvatra.boom.observe

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v7.app.AppCompatActivity
import com.dalvatra.lib.log.ILogger
import java.util.LinkedList

object ViewLifecycleObserver : LifecycleObserver {
    const val FOREGROUND_STATE = 0x01
    const val BACKGROUND_STATE = 0x02
    /**
     * Activities between ON_START and ON_STOP; going from 0 to 1 publishes foreground and from 1
     * to 0 publishes background.
     */
    var startedCount = 0
    val foregroundState = MutableLiveData<Int>()
    val createdOwner = MutableLiveData<LifecycleOwner>()
    val startedOwner = MutableLiveData<LifecycleOwner>()
    val resumedOwner = MutableLiveData<LifecycleOwner>()
    val pausedOwner = MutableLiveData<LifecycleOwner>()
    val stoppedOwner = MutableLiveData<LifecycleOwner>()
    val destroyedOwner = MutableLiveData<LifecycleOwner>()

    /**
     * Ordered from oldest to most recently created, started or resumed, so last is the newest;
     * entries stay until ON_DESTROY removes them.
     */
    val activityStack = LinkedList<AppCompatActivity>()

    /**
     * Nulls only the LiveData whose current value is this owner, so values that point at other
     * owners are kept.
     */
    private fun clearOwner(owner: LifecycleOwner) {
        fun clearIfOwner(data: MutableLiveData<LifecycleOwner>) {
            if (data.value == owner) {
                data.value = null
            }
        }
        clearIfOwner(createdOwner)
        clearIfOwner(startedOwner)
        clearIfOwner(resumedOwner)
        clearIfOwner(pausedOwner)
        clearIfOwner(stoppedOwner)
        clearIfOwner(destroyedOwner)
    }

    /**
     * The activity appears at most once: it is a no-op if the activity is already last, otherwise
     * it is moved to the end. Example: [A, B] with A resumed becomes [B, A].
     */
    private fun pushActivity(activity: AppCompatActivity){
        if(activityStack.contains(activity)){
            if (activityStack.last == activity) {
                return
            }
            //如果之前存在，那么remove它
            activityStack.remove(activity)
        }
        //再放入栈顶
        activityStack.addLast(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(source: LifecycleOwner) {
        ILogger.getLogger("BOOM").info("on create: $source")
        createdOwner.value = source
        if (source is AppCompatActivity) {
            pushActivity(source)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        destroyedOwner.value = source
        ILogger.getLogger("BOOM").warn("on destroy: $source")
        if (source is AppCompatActivity) {
            activityStack.remove(source)
        }
        // destroyedOwner was just set to source, so this clears it again; observers active at that
        // moment see the source, then null.
        clearOwner(source)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(source: LifecycleOwner) {
        pausedOwner.value = source
        ILogger.getLogger("BOOM").warn("on pause: $source")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(source: LifecycleOwner) {
        resumedOwner.value = source
        ILogger.getLogger("BOOM").info("on resume: $source")

        if (source is AppCompatActivity) {
            pushActivity(source)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(source: LifecycleOwner) {
        ILogger.getLogger("BOOM").info("on start: $source")
        startedOwner.value = source

        if (source is AppCompatActivity) {
            pushActivity(source)
            // Example: starting two activities takes the count to 2, and foreground is published
            // only on the first, while the count is still 0.
            if (startedCount == 0) {
                foregroundState.value = FOREGROUND_STATE
                ILogger.getLogger("BOOM").info("app on fore ground")
            }
            startedCount++
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(source: LifecycleOwner) {
        ILogger.getLogger("BOOM").warn("on stop: $source")
        stoppedOwner.value = source

        if (source is AppCompatActivity) {
            // Only AppCompatActivity sources change the count, matching onStart, so other owners
            // never affect the foreground state.
            startedCount--
            if (startedCount == 0) {
                foregroundState.value = BACKGROUND_STATE
                ILogger.getLogger("BOOM").warn("app on back ground")
            }
        }
    }
}
