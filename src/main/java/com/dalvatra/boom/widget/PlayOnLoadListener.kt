/*
 * After frames load, plays them from the first frame with a StartFrameTask as completion, unless
 * the view is stopped.
 */
package com.dalvatra.boom.widget

internal class PlayOnLoadListener(@JvmField val view: MyFrameAnimationView) : MyFrameAnimationView.FramesListener {
    override fun onFramesLoaded(myFrames: List<MyFrameAnimationView.Frame>) {
        if (!view.isStopped) {
            view.playMyFramesThen(myFrames, StartFrameTask(this, myFrames))
        }
    }
}
