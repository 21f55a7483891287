/*
 * While the view is stopped, replaces the contents of its frame list in place without playing;
 * otherwise plays the new frames at once through playMyFrames.
 */
package com.dalvatra.boom.widget;

import java.util.List;

final class UpdateFramesTask implements Runnable {
    final MyFrameAnimationView view;
    final List frames;

    UpdateFramesTask(MyFrameAnimationView view, List frames) {
        this.view = view;
        this.frames = frames;
    }

    @Override
    public final void run() {
        if (MyFrameAnimationView.isStoppedOf(view)) {
            //更新列表
            MyFrameAnimationView.getFrameListOf(view).clear();
            MyFrameAnimationView.getFrameListOf(view).addAll(frames);
        } else {
            view.playMyFrames(frames);
        }
    }
}
