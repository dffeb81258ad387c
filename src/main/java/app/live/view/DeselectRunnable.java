/*
 * Clears the selected state of a progress task's play button; it is posted to the UI thread.
 */
package app.live.view;

class DeselectRunnable implements Runnable {
    final ProgressTimerTask progressTask;

    DeselectRunnable(ProgressTimerTask progressTask) {
        this.progressTask = progressTask;
    }

    @Override
    public void run() {
        progressTask.playButton.setSelected(false);
    }
}
