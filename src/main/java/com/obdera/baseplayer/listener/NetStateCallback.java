package com.obdera.baseplayer.listener;

/**
 * Told by ConnectNetReceiver of network changes; the player activities forward both events to
 * their onNetChanged and onLockChanged.
 */
public interface NetStateCallback {
   void onNetChanged();
   
   void onLockChanged();
}
