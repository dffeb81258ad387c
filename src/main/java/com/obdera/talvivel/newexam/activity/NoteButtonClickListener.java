/*
 * Opens the note dialog for the current question, but only once a question and its user-answer
 * bean exist. When getNoteViewType returns 0, a toast says notes are not supported and the dialog
 * stays closed.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

import com.talrivel.talvivel.R;

import app.common.ui.ToastUtils;

class NoteButtonClickListener implements View.OnClickListener {
    final NewExamDoQuestionActivity activity;

    NoteButtonClickListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentQuestion == null) return;
        if (activity.currentQuestion.getNewExamUserAnsBean() == null) return;
        if (activity.getNoteViewType() == 0) {
            ToastUtils.show(activity.activity, activity.getResources().getString(R.string.new_exam_not_support_note));
            return;
        }
        activity.openNoteDialog();
    }
}
