/*
 * Runnable that hands frames to playMyFrames on the owner's view and skips that call when the view
 * is stopped; the view is read from owner each time run executes.
 */
package com.dalvatra.boom.widget;

import java.util.List;

/**
 * 未停止时开始播放帧列表
 */
final class StartFrameTask implements Runnable {
    final PlayOnLoadListener owner;
    final List frames;

    StartFrameTask(PlayOnLoadListener owner, List frames) {
        this.owner = owner;
        this.frames = frames;
    }

    @Override
    public final void run() {

        if (MyFrameAnimationView.isStoppedOf(owner.view)) {
            return;
        }

        owner.view.playMyFrames(frames);
    }
}
