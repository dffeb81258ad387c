package com.obdera.baseplayer.listener;

/**
 * Told by HeadPhonePlugReceiver when a headset is plugged in (onShowLock) or pulled out
 * (onPlayComplete).
 */
public interface HeadsetPlugCallback {
    void onPlayComplete();

    void onShowLock();
}
