package com.obdera.baseplayer;

import com.obdera.baseplayer.listener.HeadsetPlugCallback;

/**
 * Forwards headset events. onShowLock goes to the activity's onShowLock.
 */
class HeadsetStateCallback implements HeadsetPlugCallback {

    private final BasePlayerActivity activity;

    HeadsetStateCallback(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayComplete() {
        activity.onPlayComplete();
    }

    @Override
    public void onShowLock() {
        activity.onShowLock();
    }

}
