/*
 * Runnable that the save-question observer posts to the UI thread when the server reports failure;
 * it hides the activity's loading dialog.
 */
package com.obdera.talvivel.newexam.activity;

class HideDialogLoadingTask implements Runnable {
    final SaveQuestionObserver parent;

    HideDialogLoadingTask(SaveQuestionObserver parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.hideDialogLoading();
    }
}
