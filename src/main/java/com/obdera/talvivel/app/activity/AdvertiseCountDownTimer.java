/*
 * Shows the seconds left on the splash advert each tick and leaves the splash screen when the
 * countdown ends.
 */
package com.obdera.talvivel.app.activity;

import android.os.CountDownTimer;

class AdvertiseCountDownTimer extends CountDownTimer {

    final SplashActivity activity;

    AdvertiseCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 2999 ms left is shown as "2" and the last
        // partial second as "0".
        String msg = String.valueOf(millisUntilFinished / 1000);
        activity.advertiseLayout.setTimerTv(msg);
    }

    @Override
    public void onFinish() {
        // goMain runs only when the timer runs out; a cancelled timer does not reach onFinish.
        activity.goMain();
    }
}
