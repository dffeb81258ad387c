/*
 * Timer task that, while the replay's player is playing and a document view exists, converts the
 * playback position to whole seconds and asks the replay to show the document data for that
 * second.
 */
package com.bokecc.sdk.mobile.live.replay;

import java.util.TimerTask;

import org.json.JSONException;

/**
 * 时间线程任务
 */
class DocDataTimerTask extends TimerTask {

    private final DWLiveReplay replay;

    DocDataTimerTask(DWLiveReplay replay) {
        this.replay = replay;
    }

    @Override
    public void run() {
        if (replay.player == null || !replay.player.isPlaying() || replay.docView == null) {
            return;
        }
        // Integer division by 1000 truncates, so a position of 12750 becomes 12, the value
        // showDocData receives.
        long position = replay.player.getCurrentPosition() / 1000;
        try {
            replay.showDocData(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
