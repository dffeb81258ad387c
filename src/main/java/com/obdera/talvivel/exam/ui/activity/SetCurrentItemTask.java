/*
 * Runnable that moves the activity's pager to the stored index with a smooth scroll, so a page
 * change can be scheduled to run later.
 */
package com.obdera.talvivel.exam.ui.activity;

class SetCurrentItemTask implements Runnable {
    final ExamDoQuestionActivity activity;
    final int index;

    SetCurrentItemTask(ExamDoQuestionActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(index, true);
    }
}
