/*
 * Timer task that applies the session's volume scale. It acquires the streaming client's audio
 * filter, casts it to VolumeAudioFilter, sets the scale, and releases the filter.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.filter.audiofilter.VolumeAudioFilter;

import java.util.TimerTask;

/**
 * 更新音量
 * 
 */
class VolumeUpdateTask extends TimerTask {

    /**
     * 持有 DWPushSession
     */
    final DWPushSession session;

    VolumeUpdateTask(DWPushSession mSession) {
        this.session = mSession;
    }

    @Override
    public void run() {
        VolumeAudioFilter audioFilter = (VolumeAudioFilter) session.streamingClient.acquireAudioFilter();
        audioFilter.setVolumeScale(session.volumeScale);
        session.streamingClient.releaseAudioFilter();
    }

}
