package playback.player;

/**
 * Runs on the poll thread; while the player plays, it posts message 1 so the handler reports
 * progress.
 */
class ProgressPollTask implements Runnable {
    final BasePlayer player;

    ProgressPollTask(BasePlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.isPlaying()) {
            player.progressHandler.sendEmptyMessage(1);
        }
    }
}
