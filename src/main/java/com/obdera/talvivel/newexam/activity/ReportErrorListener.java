/*
 * Callback for the report-error dialog that validates the entered text and sends it with the
 * current question's ID. The reply is handled by a FeedbackErrorObserver that holds this listener.
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.newexam.gatewayapi.ExamClient;
import com.obdera.talvivel.newexam.widget.ReportErrorDialog;
import com.talrivel.talvivel.R;

import app.common.ui.ToastUtils;

class ReportErrorListener implements ReportErrorDialog.ReportErrorCallback {
    final NewExamDoQuestionActivity activity;

    ReportErrorListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String errorContent) {
        // Empty text only shows a toast, and no request is made.
        if (StringUtils.isEmpty(errorContent)) {
            ToastUtils.show(activity.context.getApplicationContext(), activity.getString(R.string.new_exam_report_commit_empty));
            return;
        }
        // With no current question there is nothing to attach the report to, so the submit is
        // silently dropped.
        if (activity.currentQuestion == null) {
            return;
        }
        ExamClient.getInstance().feedBackError(activity.currentQuestion.getQuestionID(), errorContent, new FeedbackErrorObserver(this));
    }
}
