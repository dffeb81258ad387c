package com.bokecc.sdk.mobile.push.filter.audiofilter;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * scales the volume of 16-bit PCM audio before it is pushed.
 */
public class VolumeAudioFilter {

    private float volumeScale = 1.0f;

    public void setVolumeScale(float volumeScale) {
        this.volumeScale = volumeScale;
    }

    public void onFrame(short[] samples) {
        for (int i = 0; i < samples.length; i++) {
            int value = (int) (samples[i] * volumeScale);
            samples[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
        }
    }
}
