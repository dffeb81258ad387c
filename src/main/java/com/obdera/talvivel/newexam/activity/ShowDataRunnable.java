/*
 * Posted by LoadLocalDataRunnable when saved questions exist; it hides the loading view, fills the
 * pager and returns to the saved page.
 */
package com.obdera.talvivel.newexam.activity;

    class ShowDataRunnable implements Runnable {

        final LoadLocalDataRunnable task;

        ShowDataRunnable(LoadLocalDataRunnable loadLocalDataRunnable) {
            task = loadLocalDataRunnable;
        }

        @Override
        public void run() {
            task.activity.hideLoadingView();
            task.activity.setAdapter(task.activity.newExamCommonBean.getNewExamQuesShowBeanList());
            // Only posted with a non-null, non-empty list, so these getters are not null-checked.
            task.activity.questionPager.setCurrentItem(task.activity.newExamCommonBean.getCurrentPosition());
        }
    }
