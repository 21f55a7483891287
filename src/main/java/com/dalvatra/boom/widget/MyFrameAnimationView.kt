/*
 * An ImageView that plays frame animations from encoded image bytes, either loaded from an XML
 * list of items or added one by one. Playback is a chain on the main thread: showFrame displays
 * one frame, schedules a FrameAnimationStep after that frame's duration, decodes the next frame
 * ahead, and recycles the previous frame's bitmap as it moves on. The stopped flag gates the
 * chain: each play entry point clears it before showing frames, and a stopped chain runs its
 * completion Runnable instead. releaseFrames, also called on detach, stops playback, recycles
 * bitmaps and empties myFrames.
 */
package com.dalvatra.boom.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.dalvatra.lib.log.ILogger
import com.dalvatra.lib.util.IOUtils
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.io.IOException
import java.util.concurrent.TimeUnit

class MyFrameAnimationView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : ImageView(context, attrs) {
    /**
     * Counts plays started through playMyFrames, wrapping from Int.MAX_VALUE back to 1 so the
     * increment never overflows.
     */
    private var playCount = 0
    private var lastUpdateTime = 0L
    private var stopped = true
    /**
     * Handle of the most recently scheduled step; stopAnimation cancels it.
     */
    private var pendingStep: Subscription? = null
    /**
     * The setter copies the frames into the existing list rather than replacing it, so assigning
     * the list to itself leaves it empty, because it is cleared first.
     */
    var myFrames: MutableList<Frame> = mutableListOf()
        set(value) {
            field.clear()
            field.addAll(value)
        }
    /**
     * RGB_565 uses 2 bytes per pixel and drops alpha, which halves each decoded frame's memory
     * compared with ARGB_8888.
     */
    private val decodeOptions = BitmapFactory.Options().apply {
        inPreferredConfig = Bitmap.Config.RGB_565
    }
    private var repeatCount = -1

    val isStopped: Boolean
        get() = stopped

    /**
     * index must lie within frameList; for index above 0 the frame is expected to have been
     * decoded by the previous call.
     */
    private fun showFrame(frameList: List<Frame>, onComplete: Runnable?, index: Int) {
        if (frameList.isEmpty()) {
            return
        }
        // A stopped chain ends here, running onComplete once instead of drawing.
        if (stopped) {
            onComplete?.run()
            return
        }

        val frame = frameList[index]
        val resources = context.resources
        // The first frame has no predecessor to decode it ahead, so it is decoded here; null data
        // gives a BitmapDrawable with no bitmap.
        if (index == 0) {
            frame.drawable = BitmapDrawable(
                resources, frame.data?.let {
                    BitmapFactory.decodeByteArray(
                        frame.data, 0, it.size, decodeOptions
                    )
                }
            )
        } else {
            // The previous frame is off screen now, so its bitmap is recycled and its drawable
            // dropped, and a later pass has to decode it again.
            val lastFrame = frameList[index - 1]
            if (lastFrame.drawable != null) {
                (lastFrame.drawable as BitmapDrawable).bitmap?.recycle()
            }
            lastFrame.drawable = null
            lastFrame.decoded = false
        }
        setImageDrawable(frame.drawable)
        // A single frame is only shown: nothing is scheduled and onComplete is never run.
        if (frameList.size == 1) {
            return
        }
        // The step is scheduled before the next frame is decoded, so the decode time counts toward
        // this frame's display time.
        pendingStep = AndroidSchedulers.mainThread().createWorker().schedule(
            FrameAnimationStep(this, frame, frameList, index, onComplete),
            frame.duration.toLong(),
            TimeUnit.MILLISECONDS
        )

        // decode the following frame ahead of time
        val next = index + 1
        if (next < frameList.size) {
            val nextFrame = frameList[next]
            nextFrame.drawable = BitmapDrawable(
                context.resources, nextFrame.data?.let {
                    BitmapFactory.decodeByteArray(
                        nextFrame.data, 0, it.size, decodeOptions
                    )
                }
            )
            nextFrame.decoded = true
        }
    }

    private fun playFrames() {
        playMyFramesThen(myFrames, StartAnimationTask(this))
    }

    /**
     * Replaces myFrames with frames read from the item elements and calls onLoad synchronously.
     * When xml is 0 or negative it does nothing and never calls onLoad.
     */
    fun loadFramesFromXml(xml: Int, onLoad: FramesListener?) {
        if (xml > 0) {
            val resources = context.resources
            val frames = mutableListOf<Frame>()
            val xmlResourceParser = resources.getXml(xml)
            try {
                var event = xmlResourceParser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    when (event) {
                        XmlPullParser.START_DOCUMENT -> {
                        }
                        XmlPullParser.START_TAG -> {
                            if (xmlResourceParser.name == "item") {
                                var image: ByteArray? = null
                                // Items with no duration attribute, or one that cannot be read as
                                // an int, last 1000 ms.
                                var duration = 1000
                                for (i in 0 until xmlResourceParser.attributeCount) {
                                    if (xmlResourceParser.getAttributeName(i) == "drawable") {
                                        // A reference attribute reads as '@' followed by the
                                        // decimal resource id, so dropping the first character
                                        // gives the id to open as a raw resource.
                                        image = IOUtils.readByte(
                                            resources.openRawResource(
                                                xmlResourceParser.getAttributeValue(
                                                    i
                                                ).substring(1).toInt()
                                            )
                                        )
                                    } else if (xmlResourceParser.getAttributeName(i) == "duration") {
                                        duration = xmlResourceParser.getAttributeIntValue(i, 1000)
                                    }
                                }
                                val frame = Frame().apply {
                                    data = image
                                    this.duration = duration
                                }
                                frames += frame
                            }
                        }
                    }
                    event = xmlResourceParser.next()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } finally {
                xmlResourceParser.close()
            }
            myFrames.clear()
            myFrames.addAll(frames)
            onLoad?.onFramesLoaded(frames)
        }
    }

    /**
     * stopped is cleared before loading; otherwise showFrame would run onComplete at once instead
     * of playing.
     */
    fun playXmlAnimation(xml: Int, onStart: Runnable?, onComplete: Runnable) {
        stopped = false
        loadFramesFromXml(xml, RunOnLoadListener(this, onStart, onComplete))
    }

    fun playMyFrames(myFrames: List<Frame>) {
        stopped = false
        if (playCount == Int.MAX_VALUE) {
            playCount = 0
        }
        playCount++
        if (playCount == repeatCount) {
            releaseFrames()
        } else {
            playMyFramesThen(myFrames, UpdateFramesTask(this, myFrames))
        }
    }

    /**
     * Leaves the stopped flag alone, so callers must clear it first, or onComplete runs with no
     * frame shown.
     */
    fun playMyFramesThen(myFrames: List<Frame>, onComplete: Runnable) {
        showFrame(myFrames, onComplete, 0)
    }

    fun addFrame(bytes: ByteArray, duration: Int) {
        myFrames.add(Frame().apply {
            data = bytes
            this.duration = duration
        })
    }

    fun playXmlResource(xml: Int) {
        stopped = false
        loadFramesFromXml(xml, PlayOnLoadListener(this))
    }

    fun startAnimation() {
        // Acts only from a stopped state with frames present, so calling it during playback does
        // not start a second chain.
        if (myFrames.isNotEmpty() && stopped) {
            stopped = false
            playFrames()
        }
    }

    fun resumeAnimation() {
        startAnimation()
    }

    fun stopAnimation() {
        // The current frame stays on screen. The pending step is cancelled, so a start before it
        // was due does not run it beside the new chain.
        stopped = true
        pendingStep?.unsubscribe()
    }

    /**
     * 释放对象
     */
    fun releaseFrames() {
        // Stopping first cancels the scheduled step, so the chain does not go on to use bitmaps
        // that are recycled below.
        stopAnimation()
        repeatCount = -1
        for (frame in myFrames) {
            try {
                if (frame.drawable != null) {
                    (frame.drawable as BitmapDrawable).bitmap?.apply {
                        // Bitmaps that are already recycled are skipped; data is dropped only for
                        // frames holding a bitmap, and the list is cleared afterwards anyway.
                        if (!isRecycled) {
                            recycle()
                        }
                        frame.data = null
                        frame.drawable = null
                    }
                }
            } catch (e: NullPointerException) {
                ILogger.getLogger("BOOM").error("thisFrame null")
            }
        }
        myFrames.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ILogger.getLogger("BOOM").debug("onDetachedFromWindow and release")
        releaseFrames()
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing a recycled bitmap throws a RuntimeException; this catch prints it instead of
        // failing the draw pass.
        try {
            super.onDraw(canvas)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    class Frame {
        var data: ByteArray? = null
        var duration = 0
        var drawable: Drawable? = null
        /**
         * Set when a frame is decoded ahead and cleared when its bitmap is recycled; decoding the
         * first frame does not set it. Java sees the getter as isDecoded().
         */
        @get:JvmName("isDecoded")
        var decoded = false
    }

    interface FramesListener {
        fun onFramesLoaded(myFrames: List<Frame>)
    }

    // The static forms the Java tasks call.
    companion object {
        @JvmStatic fun isStoppedOf(view: MyFrameAnimationView) = view.isStopped
        @JvmStatic fun showFrameOf(view: MyFrameAnimationView, frames: List<Frame>, onComplete: Runnable?, index: Int) = view.showFrame(frames, onComplete, index)
        @JvmStatic fun startPlaybackOf(view: MyFrameAnimationView) = view.playFrames()
        @JvmStatic fun getFrameListOf(view: MyFrameAnimationView) = view.myFrames
    }

}
