package com.bokecc.sdk.mobile.live.replay;

import java.util.TimerTask;

class ReceiverAddressChooseListener extends TimerTask {

    private final DWReplayPlayer player;

    ReceiverAddressChooseListener(DWReplayPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // Each timer tick runs the player's speed control task.
        player.runSpeedControlTask();
    }

}
