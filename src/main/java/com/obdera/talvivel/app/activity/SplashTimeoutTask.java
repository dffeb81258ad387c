/*
 * Runnable that tells a splash activity its delay is over when it runs.
 */
package com.obdera.talvivel.app.activity;

class SplashTimeoutTask implements Runnable {

    final BaseModleSplashActivity activity;

    SplashTimeoutTask(BaseModleSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onDelayFinished();
    }
}
