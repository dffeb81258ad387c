package com.obdera.baseplayer.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Receives the connectivity broadcast and tells the callback set through setCallback that the
 * network changed.
 */
public class ConnectNetReceiver extends BroadcastReceiver {
    private NetStateCallback callback;

    public void setCallback(NetStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            callback.onNetChanged();
        }
    }
}
