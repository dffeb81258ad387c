/*
 * Runnable posted by setSeekBarProgress to set progressBar's progress on the UI thread, which also
 * fires the bar's change listener.
 */
package com.obdera.player.playerui;

class PrimarySeekBarProgressUpdater implements Runnable {
    final PlayerControlLayout owner;
    final int progress;

    PrimarySeekBarProgressUpdater(PlayerControlLayout owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    public void run() {
        owner.progressBar.setProgress(this.progress);
    }
}
