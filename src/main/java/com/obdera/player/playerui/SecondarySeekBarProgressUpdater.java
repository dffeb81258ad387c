/*
 * Runnable posted by setSeekBarProgress to set bufferBar's progress on the UI thread, which also
 * fires the bar's change listener.
 */
package com.obdera.player.playerui;

class SecondarySeekBarProgressUpdater implements Runnable {
    final PlayerControlLayout owner;
    final int progress;

    SecondarySeekBarProgressUpdater(PlayerControlLayout owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    public void run() {
        owner.bufferBar.setProgress(this.progress);
    }
}
