package com.obdera.talvivel.newexam.activity;

import com.obdera.talvivel.app.entity.Preference;
import com.talrivel.talvivel.R;

    /**
     * Runs on the UI thread after parsing and chooses between the error view and the question
     * list.
     */
    class ApplyDataRunnable implements Runnable {

        final ParseExamDataRunnable task;

        ApplyDataRunnable(ParseExamDataRunnable task2) {
            task = task2;
        }

        @Override
        public void run() {
            task.activity.hideLoadingView();
            if (task.activity.newExamCommonBean == null) {
                // A null bean means parsing failed, so there is no message to show.
                task.activity.showErrorView();
            } else if (task.activity.newExamCommonBean.getNewExamQuesShowBeanList() == null) {
                // A missing list shows the error message carried by the parsed bean.
                task.activity.messageHelper.showMessage(task.activity.newExamCommonBean.getErrorMsg());
                task.activity.showErrorView();
            } else if (task.activity.newExamCommonBean.getNewExamQuesShowBeanList().size() == 0) {
                task.activity.messageHelper.showMessage(
                        task.activity.getResources().getString(R.string.exam_no_question));
                task.activity.showErrorView();
            } else {
                // In exam mode 2 the answer stays hidden while questions are being answered.
                if (Preference.getInstance().readExamMode() == 2) {
                    task.activity.currentQuestionBar.setAnswerVisible(false);
                }
                task.activity.setAdapter(task.activity.newExamCommonBean.getNewExamQuesShowBeanList());
            }
        }
    }
