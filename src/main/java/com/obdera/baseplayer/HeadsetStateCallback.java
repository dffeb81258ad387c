package com.obdera.baseplayer;

import com.obdera.baseplayer.listener.HeadsetPlugCallback;

/**
 * Forwards headset events. onHeadsetPlugged goes to the activity's onShowLock.
 */
class HeadsetStateCallback implements HeadsetPlugCallback {

    private final BasePlayerActivity activity;

    HeadsetStateCallback(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadsetUnplugged() {
        activity.onPlayComplete();
    }

    @Override
    public void onHeadsetPlugged() {
        activity.onShowLock();
    }

}
