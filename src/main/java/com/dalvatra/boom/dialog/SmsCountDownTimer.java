/*
 * Countdown timer that reports the remaining time to its owning dialog in whole seconds, shown one
 * second short, and tells the owner when the countdown ends.
 */
package com.dalvatra.boom.dialog;

import android.os.CountDownTimer;

import kotlin.math.MathKt;

public final class SmsCountDownTimer extends CountDownTimer {
    final CountDownBindingDialog owner;
    final long startMillis;

    SmsCountDownTimer(CountDownBindingDialog owner, long startMillis, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.startMillis = startMillis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // round to whole seconds, then show one second less
        long tick = MathKt.roundToLong((double) millisUntilFinished / (double) 1000) * 1000 - 1000;
        // The reported value never drops below 1000 before onFinish. For example, 59,800 ms rounds
        // to 60 s and reports 59,000, while 1,200 ms rounds to 1 s, gives 0 and reports 1000.
        if (tick <= 0) {
            owner.onCountdownTick(1000L);
        } else {
            owner.onCountdownTick(tick);
        }
    }

    @Override
    public void onFinish() {
        owner.onCountdownFinish();
    }
}
