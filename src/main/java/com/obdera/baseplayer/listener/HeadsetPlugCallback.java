package com.obdera.baseplayer.listener;

/**
 * Told by HeadPhonePlugReceiver when a headset is plugged in (onHeadsetPlugged) or pulled out
 * (onHeadsetUnplugged).
 */
public interface HeadsetPlugCallback {
    void onHeadsetUnplugged();

    void onHeadsetPlugged();
}
