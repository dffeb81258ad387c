/*
 * Reacts to the splash advert being shown, clicked or skipped, holding the jump URL and the
 * observer that built it.
 */
package com.obdera.talvivel.app.activity;

import android.text.TextUtils;

import com.obdera.talvivel.app.widget.AdvertiseListener;

import shared.base.core.common.util.NetworkChecker;

class SplashAdvertiseListener implements AdvertiseListener {

    final String turnUrl;
    final OpenScreenObserver owner;

    SplashAdvertiseListener(OpenScreenObserver owner, String url) {
        this.owner = owner;
        this.turnUrl = url;
    }

    @Override
    public void onAdvertiseShown() {
        // The display countdown begins only once the advert is actually shown.
        owner.activity.startCountDown();
    }

    @Override
    public void onAdvertiseClicked() {
        // Without a jump URL a click does nothing, and the countdown keeps running.
        if (TextUtils.isEmpty(turnUrl)){
            return;
        }
        if (!NetworkChecker.isOffline()) {
            // The countdown is cancelled before goMain so its onFinish cannot call goMain a second
            // time.
            owner.activity.cancelCountDown();
            owner.activity.goMain();
            // The URL opens 500 ms after the main screen starts, so the web page appears on top of
            // the main screen.
            owner.activity.splashRoot.postDelayed(new DelayedLaunchTask(this), 500);
        }
    }

    @Override
    public void onSkipClicked() {
        owner.activity.goMain();
    }
}
