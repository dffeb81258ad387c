/*
 * Saves the user's answers in one of two ways chosen by cmd: through ExamSubmitHelper.submitExam
 * with a built exam result when StatusChecks.isCodeZeroTwoToFour accepts the value, or, when cmd
 * is 10, by saving point answers and then uploading error answers. Any other value saves nothing.
 */
package com.obdera.talvivel.exam.ui.activity;

import com.obdera.talvivel.exam.utils.ExamSubmitHelper;
import exam.status.StatusChecks;

class SaveAnswersRunnable implements Runnable {

    final ExamDoQuestionActivity activity;

    SaveAnswersRunnable(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (StatusChecks.isCodeZeroTwoToFour(activity.cmd)) {
            ExamSubmitHelper.submitExam(activity.paper, activity.center, activity.cmd, activity.userAnswers, activity.buildExamResult(), "");
        } else if (activity.cmd == 10) {
            ExamSubmitHelper<ExamDoQuestionActivity> questionHelper = new ExamSubmitHelper<>();
            questionHelper.savePointAnswers(activity.pointEntity, activity.course, activity.doQuestionBar, activity.userAnswers);
            activity.uploadErrorAnswers();
        }
    }
}
