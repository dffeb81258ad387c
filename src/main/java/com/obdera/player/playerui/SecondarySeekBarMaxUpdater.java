/*
 * Runnable posted by setSeekBarMax to set bufferBar's maximum on the UI thread.
 */
package com.obdera.player.playerui;

class SecondarySeekBarMaxUpdater implements Runnable {
    final PlayerControlLayout owner;
    final int max;

    SecondarySeekBarMaxUpdater(PlayerControlLayout owner, int max) {
        this.owner = owner;
        this.max = max;
    }

    public void run() {
        owner.bufferBar.setMax(this.max);
    }
}
