package com.obdera.talvivel.newexam.activity;

  /**
   * Runs on the executor and shows the answer card.
   */
  class LoadResultRunnable implements Runnable {

    final ExitDialogCallback task;

    LoadResultRunnable(ExitDialogCallback exitDialogCallback) {
        task = exitDialogCallback;
    }

    @Override
    public void run() {
        task.activity.showSolutionCard();
    }
}
