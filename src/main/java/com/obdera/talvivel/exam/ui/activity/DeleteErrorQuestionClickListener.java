/*
 * Confirm handler for removing a question from the error store: it records the question id in the
 * activity's errorStoreIds, asks FavErrorManager to remove the question, then closes the dialog.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.view.View;

import com.obdera.baseui.widget.CommonDialog;
import com.obdera.talvivel.exam.entity.Question;
import exam.question.remote.FavErrorManager;

class DeleteErrorQuestionClickListener implements View.OnClickListener {

    final ExamDoQuestionActivity activity;

    final Question question;

    final CommonDialog dialog;

    DeleteErrorQuestionClickListener(ExamDoQuestionActivity activity, Question question, CommonDialog dialog) {
        this.activity = activity;
        this.question = question;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Adding the id here makes CurrentQuestionBarListener skip this question on later action
        // clicks.
        activity.errorStoreIds.add(question.getId());
        FavErrorManager.getInstance(activity.context).removeErrorQuestions(question.getId());

        dialog.dismiss();
    }
}
