/*
 * Turns clicks on the top question bar into activity calls. Analysis refreshes the current
 * question, back goes to onBackPressed, and the answer-card, submit and clock clicks each log an
 * analytics event before acting. The more button opens a MorePopupWindow wired to the activity's
 * moreActionListener, while the mistake-record and per-second callbacks do nothing.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.view.Gravity;
import android.view.View;

import com.obdera.talvivel.app.helper.AnalyticsTracker;
import com.obdera.talvivel.exam.view.bar.DoQuestionBar;
import com.obdera.talvivel.exam.widget.MorePopupWindow;

class DoQuestionBarListener implements DoQuestionBar.DoQuestionBarCallback {

    final ExamDoQuestionActivity activity;

    DoQuestionBarListener(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnalysisClick() {
        activity.refreshCurrentQuestion();
    }

    @Override
    public void onMoreClick() {
        MorePopupWindow morePopupWindow = MorePopupWindow.create(activity.context);
        morePopupWindow.setActionListener(activity.moreActionListener);
        // The popup is placed at the bottom, anchored to doQuestionBar's window, and update() is
        // called once it is showing.
        morePopupWindow.showAtLocation(activity.doQuestionBar, Gravity.BOTTOM, 0, 0);
        morePopupWindow.update();
        // The mask becomes visible together with the popup, and a DismissHideListener built from
        // this listener is attached for when the popup closes.
        activity.maskView.setVisibility(View.VISIBLE);
        morePopupWindow.setOnDismissListener(new DismissHideListener(this));
    }

    @Override
    public void onAnswerCardClick() {
        AnalyticsTracker.trackEvent("\u70b9\u51fb\u4e60\u9898-\u5177\u4f53\u505a\u9898\u8be6\u60c5-\u7b54\u9898\u5361");
        activity.showAnswerCard();
    }

    @Override
    public void onSubmitClick(boolean hasComplete) {
        AnalyticsTracker.trackEvent("\u70b9\u51fb\u4e60\u9898-\u5177\u4f53\u505a\u9898\u8be6\u60c5-\u4ea4\u5377");

        // hasComplete is not read, so every submit click goes to submitPaper.
        activity.submitPaper();
    }

    @Override
    public void onTimeClockClick() {
        AnalyticsTracker.trackEvent("\u70b9\u51fb\u4e60\u9898-\u5177\u4f53\u505a\u9898\u8be6\u60c5-\u8ba1\u65f6\u5668");
        // The clock button opens the unfinished dialog rather than acting on the timer itself.
        activity.showUnfinishedDialog();
    }

    @Override
    public void onMistakeRecordClick() {
    }

    @Override
    public void onUpdatePerSecond(long time) {

    }

    @Override
    public void onBackClick() {
        activity.onBackPressed();
    }
}
