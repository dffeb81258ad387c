/*
 * Opens the advert's target URL in the splash activity, reached through the advert listener that
 * created it.
 */
package com.obdera.talvivel.app.activity;

import shared.base.module.common.web.WebPageHelper;

class DelayedLaunchTask implements Runnable {

    final SplashAdvertiseListener listener;

    DelayedLaunchTask(SplashAdvertiseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The listener holds the URL it was built with, and its owning observer holds the
        // activity.
        WebPageHelper.openUrl(listener.owner.activity, listener.turnUrl);
    }
}
