/*
 * Posted to the UI thread after SaveExamRunnable has written the paper; it hides the loading
 * dialog, then closes the activity.
 */
package com.obdera.talvivel.newexam.activity;

    class FinishRunnable implements Runnable {

        final SaveExamRunnable task;

        FinishRunnable(SaveExamRunnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.activity.hideDialogLoading();
            task.activity.finish();
        }
    }
