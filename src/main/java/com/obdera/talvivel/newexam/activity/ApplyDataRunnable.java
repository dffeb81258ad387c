/*
 * Runs on the UI thread once ParseExamDataRunnable has stored parsed content in the activity's
 * newExamCommonBean, and either shows the questions or shows the error view. Failures are checked
 * in order: no bean, no question list (the bean's error message is toasted), then an empty list (a
 * no-question message is toasted).
 */
package com.obdera.talvivel.newexam.activity;

import com.obdera.talvivel.app.entity.Preference;
import com.talrivel.talvivel.R;

import app.common.ui.ToastUtils;

    class ApplyDataRunnable implements Runnable {

        final ParseExamDataRunnable task;

        ApplyDataRunnable(ParseExamDataRunnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // The loading view is hidden on every path, success or failure.
            task.activity.hideLoadingView();
            if (task.activity.newExamCommonBean == null) {
                task.activity.showErrorView();
            } else if (task.activity.newExamCommonBean.getNewExamQuesShowBeanList() == null) {
                ToastUtils.showMessage(task.activity, task.activity.newExamCommonBean.getErrorMsg());
                task.activity.showErrorView();
            } else if (task.activity.newExamCommonBean.getNewExamQuesShowBeanList().size() == 0) {
                ToastUtils.showMessage(task.activity,
                        task.activity.getResources().getString(R.string.exam_no_question));
                task.activity.showErrorView();
            } else {
                // In exam mode 2 (all analysis) the draft control is hidden, as in showAllAnalysis.
                if (Preference.getInstance().readExamMode() == 2) {
                    task.activity.currentQuestionBar.setDraftVisible(false);
                }
                // Only reached when the question list exists and holds at least one item.
                task.activity.setAdapter(task.activity.newExamCommonBean.getNewExamQuesShowBeanList());
            }
        }
    }
