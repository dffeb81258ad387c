/*
 * Runnable that the save-question observer posts to the UI thread on error or unparsable replies;
 * it hides the activity's loading dialog.
 */
package com.obdera.talvivel.newexam.activity;

class HideDialogLoadingOnErrorTask implements Runnable {
    final SaveQuestionObserver parent;

    HideDialogLoadingOnErrorTask(SaveQuestionObserver parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.hideDialogLoading();
    }
}
