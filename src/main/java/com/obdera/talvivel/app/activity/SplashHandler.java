/*
 * Handler bound to a splash activity; the messages it receives are dropped without any effect.
 */
package com.obdera.talvivel.app.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    final BaseModleSplashActivity activity;

    SplashHandler(BaseModleSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
