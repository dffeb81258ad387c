/*
 * Forwards each click to the activity it was built with and keeps no state, so every repeated tap
 * triggers the save-and-exit again.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.view.View;

/**
 * Button that leaves the screen through exitWithSave.
 */
class ExitWithSaveClickListener implements View.OnClickListener {

    final ExamDoQuestionActivity activity;

    ExitWithSaveClickListener(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitWithSave();
    }
}
