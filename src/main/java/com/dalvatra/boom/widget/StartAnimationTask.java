/*
 * Runnable that starts the view's playback through startPlaybackOf and does nothing once the view
 * is stopped.
 */
package com.dalvatra.boom.widget;

final class StartAnimationTask implements Runnable {
    final MyFrameAnimationView view;

    StartAnimationTask(MyFrameAnimationView view) {
        this.view = view;
    }

    @Override
    public final void run() {

        if (MyFrameAnimationView.isStoppedOf(view)) {
            return;
        }

        MyFrameAnimationView.startPlaybackOf(view);
    }
}
