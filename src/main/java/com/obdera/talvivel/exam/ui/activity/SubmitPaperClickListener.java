/*
 * Confirm handler for submitting the paper. It marks the exam finished, starts the answer save,
 * swaps in the solution card and answer mode, and clears the record cache, in that order, before
 * closing the progress dialog and the confirm dialog.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.view.View;

import com.obdera.baseui.widget.CommonDialog;
import com.obdera.talvivel.exam.utils.DisplayUtils;
import com.obdera.talvivel.exam.utils.ExamRecordUtils;
import com.talrivel.talvivel.R;

class SubmitPaperClickListener implements View.OnClickListener {

    final ExamDoQuestionActivity activity;

    final CommonDialog dialog;

    SubmitPaperClickListener(ExamDoQuestionActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The returned dialog is stored back on the activity so the dismissal further down acts on
        // the same instance.
        activity.progressDialog = DisplayUtils.showProgressDialog(
                activity.context, activity.progressDialog,
                activity.getString(R.string.exam_result_loading));
        activity.isExamFinished = true;
        activity.saveAnswersInBackground();
        activity.showSolutionAnswerCard();
        activity.enterAnswerMode();
        ExamRecordUtils.clearRecordCache(activity.context, activity.paper, activity.center, activity.subject);
        // The progress dialog opened at the top is closed within this same handler, before the
        // confirm dialog itself.
        DisplayUtils.dismissProgressDialog(activity.progressDialog);
        dialog.dismiss();
    }
}
