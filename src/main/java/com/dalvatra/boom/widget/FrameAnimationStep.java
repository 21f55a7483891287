/*
 * Action that advances a frame animation by one step after the frame at index has been shown. It
 * acts only while the view is not stopped and still shows this frame's drawable. If the next frame
 * is decoded it shows it through showFrameOf, if not it only sets that frame's decoded flag, and
 * after the last frame it runs onComplete.
 */
package com.dalvatra.boom.widget;

import android.graphics.drawable.Drawable;

import java.util.List;

import rx.functions.Action0;

final class FrameAnimationStep implements Action0 {

    final MyFrameAnimationView view;
    final List frames;
    final Runnable onComplete;
    final int index;
    final MyFrameAnimationView.Frame frame;

    FrameAnimationStep(final MyFrameAnimationView view, MyFrameAnimationView.Frame frame,
                       final List frames, int index, final Runnable onComplete) {
        this.view = view;
        this.frame = frame;
        this.frames = frames;
        this.onComplete = onComplete;
        this.index = index;
    }

    @Override
    public final void call() {

        if (MyFrameAnimationView.isStoppedOf(view)) {
            return;
        }

        Drawable current = view.getDrawable();
        // Identity check: if another drawable has replaced this frame in the view, the step does
        // nothing.
        if (current == frame.getDrawable()) {
            if (index + 1 < frames.size()) {
                MyFrameAnimationView.Frame next = (MyFrameAnimationView.Frame) frames.get(index + 1);
                if (next.isDecoded()) {
                    MyFrameAnimationView.showFrameOf(view, frames, onComplete, index + 1);
                } else {
                    next.setDecoded(true);
                }
            } else if (onComplete != null) {
                onComplete.run();
            }
        }
    }
}
