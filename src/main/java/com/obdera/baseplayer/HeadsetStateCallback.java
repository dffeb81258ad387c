package com.obdera.baseplayer;

import com.obdera.baseplayer.listener.HeadsetPlugCallback;

/**
 * Forwards headset events. Each goes to the activity's method of the same name.
 */
class HeadsetStateCallback implements HeadsetPlugCallback {

    private final BasePlayerActivity activity;

    HeadsetStateCallback(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadsetUnplugged() {
        activity.onHeadsetUnplugged();
    }

    @Override
    public void onHeadsetPlugged() {
        activity.onHeadsetPlugged();
    }

}
