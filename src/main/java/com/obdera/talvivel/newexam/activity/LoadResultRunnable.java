/*
 * Submitted to TaskExecutor by SubmitConfirmCallback after the result-loading dialog is shown;
 * running it shows the activity's solution card.
 */
package com.obdera.talvivel.newexam.activity;

  class LoadResultRunnable implements Runnable {

    final SubmitConfirmCallback task;

    LoadResultRunnable(SubmitConfirmCallback confirmCallback) {
        task = confirmCallback;
    }

    @Override
    public void run() {
        task.activity.showSolutionCard();
    }
}
