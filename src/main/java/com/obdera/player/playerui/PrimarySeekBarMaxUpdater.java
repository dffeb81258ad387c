/*
 * Runnable posted by setSeekBarMax to set progressBar's maximum on the UI thread.
 */
package com.obdera.player.playerui;

class PrimarySeekBarMaxUpdater implements Runnable {
    final PlayerControlLayout owner;
    final int max;

    PrimarySeekBarMaxUpdater(PlayerControlLayout owner, int max) {
        this.owner = owner;
        this.max = max;
    }

    public void run() {
        owner.progressBar.setMax(this.max);
    }
}
