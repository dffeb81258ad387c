/*
 * After a filter pass completes, moves the pager to the stored position, first showing that
 * question directly when it already equals the activity's current index.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.widget.Filter;

class QuestionPageFilterListener implements Filter.FilterListener {

    final ExamDoQuestionActivity activity;

    final int position;

    QuestionPageFilterListener(ExamDoQuestionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFilterComplete(int count) {
        if (position == activity.getCurrentIndex()) {
            activity.showQuestionAt(position);
        }
        activity.viewPager.setCurrentItem(position);
    }
}
