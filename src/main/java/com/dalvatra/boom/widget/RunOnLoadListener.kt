package com.dalvatra.boom.widget

internal class RunOnLoadListener(
    private val view: MyFrameAnimationView, private val onStart: Runnable?, private val onComplete: Runnable
) : MyFrameAnimationView.FramesListener {
    override fun onFramesLoaded(myFrames: List<MyFrameAnimationView.Frame>) {
        // onStart runs after the frames load, just before the first frame shows.
        onStart?.run()
        view.playMyFramesThen(myFrames, onComplete)
    }
}
