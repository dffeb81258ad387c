package com.obdera.baseplayer.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the headset plug broadcast (state 1 = plugged in, 0 = pulled out) and tells the
 * callback set through setCallback.
 */
public class HeadPhonePlugReceiver extends BroadcastReceiver {
    private HeadsetPlugCallback callback;

    public void setCallback(HeadsetPlugCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback == null || !intent.hasExtra("state")) {
            return;
        }
        int state = intent.getIntExtra("state", 0);
        if (state == 1) {
            callback.onHeadsetPlugged();
        } else if (state == 0) {
            callback.onHeadsetUnplugged();
        }
    }
}
