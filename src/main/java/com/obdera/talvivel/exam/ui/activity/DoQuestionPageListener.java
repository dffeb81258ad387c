/*
 * Pager listener that stores drag state and last-page state on the activity and uses them to offer
 * exam submission. onPageScrollStateChanged sets isDragging, onPageSelected sets isLastPage, and
 * onPageScrolled combines them to detect a drag past the final question.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.support.v4.view.ViewPager;

class DoQuestionPageListener implements ViewPager.OnPageChangeListener {
    final ExamDoQuestionActivity activity;

    DoQuestionPageListener(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // True only while the user drags.
        activity.isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
    }

    @Override
    public void onPageScrolled(int i, float f, int positionOffsetPixels) {
        // A drag on the last page that reports a zero pixel offset is taken as a pull past the
        // end; it counts only when at least one answer exists and isAutoNext is still set.
        boolean dragPastLastPage = activity.isLastPage
                && activity.isDragging
                && positionOffsetPixels == 0
                && activity.userAnswers.size() > 0
                && activity.isAutoNext;
        // Clearing isAutoNext stops this from firing again on the next scroll callbacks until
        // isAutoNext is set again.
        if (dragPastLastPage)
            activity.isAutoNext = false;
        // The submit prompt is skipped for cmd 1 and when isPointFlag equals "1".
        if (dragPastLastPage && activity.cmd != 1 && !"1".equals(activity.isPointFlag))
            activity.showSubmitExam();
    }

    @Override
    public void onPageSelected(int i) {
        activity.showQuestionAt(i);
        // isLastPage holds only while the last page is selected.
        if (activity.questionIds != null)
            activity.isLastPage = i == -1 + activity.questionIds.size();

    }
}
