/*
 * Timer task that applies the session's white, pink and skin-blur levels. It acquires the
 * streaming client's video filter, stores it on the session, sets the three levels on it, and then
 * releases the filter.
 */
package com.bokecc.sdk.mobile.push.core;

import com.bokecc.sdk.mobile.push.filter.videofilter.DWVideoFilter;

import java.util.TimerTask;

/**
 * 美颜美白调节
 * 
 */
class BeautyUpdateTask extends TimerTask {

    /**
     * 持有 DWPushSession
     */
    final DWPushSession session;

    BeautyUpdateTask(DWPushSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        session.videoFilter = (DWVideoFilter) session.streamingClient.acquireVideoFilter();
        session.videoFilter.setWhiteLevel(session.whiteLevel);
        session.videoFilter.setPinkLevel(session.pinkLevel);
        session.videoFilter.setSkinBlurLevel(session.skinBlurLevel);
        session.streamingClient.releaseVideoFilter();
    }

}
