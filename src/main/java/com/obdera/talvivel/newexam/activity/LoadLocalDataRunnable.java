/*
 * Background task that restores a saved, unsubmitted paper for the activity's paperViewId. It
 * reads the saved common bean, removes the unsubmitted-paper record, then posts ShowDataRunnable
 * to display it or EmptyDataRunnable to reload the paper.
 */
package com.obdera.talvivel.newexam.activity;

import app.newexam.parse.NewExamDao;

class LoadLocalDataRunnable
        implements Runnable {

    final NewExamDoQuestionActivity activity;


    LoadLocalDataRunnable(NewExamDoQuestionActivity newExamDoQuestionActivity) {
        activity = newExamDoQuestionActivity;
    }

    @Override
    public void run() {
        activity.newExamCommonBean = NewExamDao.loadCommon(activity.paperViewId);
        // The record is removed before the check, so it is gone even when the saved data turns out
        // empty.
        NewExamDao.deleteUnSubmitPaper(activity.paperViewId);
        // Without saved questions the paper is loaded again
        if (activity.newExamCommonBean == null || activity.newExamCommonBean.getNewExamQuesShowBeanList() == null || activity.newExamCommonBean.getNewExamQuesShowBeanList().size() == 0) {
            activity.runOnUiThread(new EmptyDataRunnable(this));
        } else {
            activity.runOnUiThread(new ShowDataRunnable(this));
        }
    }
}
