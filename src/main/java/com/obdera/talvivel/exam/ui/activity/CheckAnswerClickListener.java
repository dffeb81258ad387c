package com.obdera.talvivel.exam.ui.activity;

import android.view.View;

/**
 * Button that leaves the screen through exitWithSave.
 */
class CheckAnswerClickListener implements View.OnClickListener {

    final ExamDoQuestionActivity activity;

    CheckAnswerClickListener(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitWithSave();
    }
}
