/*
 * Counts down once and, when it finishes, hides the top and bottom bars of the
 * StudyPlayerController it was built with; ticks do nothing.
 */
package app.ui.player;

import android.os.CountDownTimer;

class HideControllerTimer extends CountDownTimer {

    /**
     * The controller creates it with 8000 ms for both the length and the tick interval, so
     * finishing is the only event it acts on.
     */
    HideControllerTimer(StudyPlayerController studyPlayerController, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.controller = studyPlayerController;
    }

    final StudyPlayerController controller;

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        controller.setTopBottomVisible(false);
    }
}
