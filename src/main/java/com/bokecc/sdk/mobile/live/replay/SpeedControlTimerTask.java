/*
 * Timer task that on each run calls the player's runSpeedControlTask, so the speed-control logic
 * stays in DWReplayPlayer.
 */
package com.bokecc.sdk.mobile.live.replay;

import java.util.TimerTask;

class SpeedControlTimerTask extends TimerTask {

    private final DWReplayPlayer player;

    SpeedControlTimerTask(DWReplayPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.runSpeedControlTask();
    }

}
