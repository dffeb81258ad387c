/*
 * Confirm handler that stores the question in the activity's errorQuestionMap, submits a simple
 * record for it through ExamRecordUtils, and closes the dialog.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.view.View;

import com.obdera.baseui.widget.CommonDialog;
import com.obdera.talvivel.exam.entity.Question;
import com.obdera.talvivel.exam.utils.ExamRecordUtils;

import java.util.HashMap;

class RemoveFavoriteClickListener implements View.OnClickListener {

    final ExamDoQuestionActivity activity;

    final Question question;

    final CommonDialog dialog;

    RemoveFavoriteClickListener(ExamDoQuestionActivity activity, Question question, CommonDialog dialog) {
        this.activity = activity;
        this.question = question;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // The map is created on first use, so the first confirmation works even if the activity
        // never built it.
        if (activity.errorQuestionMap == null) {
            activity.errorQuestionMap = new HashMap<>();
        }
        activity.errorQuestionMap.put(question.getId(), question);
        // The action button is hidden only when submitRecordSimple returns true, but the dialog
        // closes either way.
        if (ExamRecordUtils.submitRecordSimple(true, question.getId(), question.getSiteCourseID())) {
            activity.currentQuestionBar.setTvActionVisibility(false);
        }
        dialog.dismiss();
    }
}
