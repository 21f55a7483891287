package com.dalvatra.boom.widget

internal class RunOnLoadListener(
    private val view: MyFrameAnimationView, private val beforeLoad: Runnable?, private val afterLoad: Runnable
) : MyFrameAnimationView.FramesListener {
    override fun onFramesLoaded(myFrames: List<MyFrameAnimationView.Frame>) {
        // Despite the name, this runs after the frames load, just before the first frame shows.
        beforeLoad?.run()
        view.playMyFramesThen(myFrames, afterLoad)
    }
}
