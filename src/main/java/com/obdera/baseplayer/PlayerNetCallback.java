/*
 * Connects the connectivity receiver's callback interface to BasePlayerActivity, passing network
 * and lock change events on unchanged to the methods of the same names.
 */
package com.obdera.baseplayer;

class PlayerNetCallback implements com.obdera.baseplayer.listener.NetStateCallback {

    private final BasePlayerActivity activity;

    PlayerNetCallback(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetChanged() {
        activity.onNetChanged();
    }

    @Override
    public void onLockChanged() {
        activity.onLockChanged();
    }

}
