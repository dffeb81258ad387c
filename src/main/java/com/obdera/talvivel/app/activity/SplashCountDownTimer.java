/*
 * Timeout for the open-screen request: if no response has arrived when it ends, it cancels the
 * pending request and opens the main screen.
 */
package com.obdera.talvivel.app.activity;

import android.os.CountDownTimer;

class SplashCountDownTimer extends CountDownTimer {

    final SplashActivity activity;

    SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // The observer sets loginInProgress on its first result, so a late timeout does nothing
        // once a response is being handled.
        if (!activity.loginInProgress){
            if (null != activity.disposables){
                // Disposing the shared container cancels the open-screen request, so a late
                // response cannot add an advert after goMain.
                activity.disposables.dispose();
            }
            activity.goMain();
        }
    }
}
