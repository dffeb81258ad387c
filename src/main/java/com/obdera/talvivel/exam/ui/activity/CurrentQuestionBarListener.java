/*
 * Handles the current-question bar by delegating to the activity: the action button asks to
 * confirm a deletion that depends on the mode, and the collect button updates the collect status
 * and opens the palette at the pager's current page.
 */
package com.obdera.talvivel.exam.ui.activity;

import android.content.Context;
import android.view.View;

import com.obdera.talvivel.exam.view.bar.CurrentQuestionBar;

class CurrentQuestionBarListener implements CurrentQuestionBar.CurrentQuestionBarCallback {

    final ExamDoQuestionActivity activity;

    CurrentQuestionBarListener(ExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {
        Context context = activity.context;

        if (activity.isErrorStoreSolutionMode()) {
            // Ids already in errorStoreIds, which DeleteErrorQuestionClickListener adds on
            // confirm, make this button do nothing, so a removed question is not offered for
            // removal again.
            if (!activity.errorStoreIds.contains(activity.getCurrentQuestionId())) {
                activity.confirmDeleteError(context, activity.getCurrentQuestion());
            }
        } else if (activity.isBatchDeleteMode()) {
            activity.confirmDeleteQuestion(context, activity.getCurrentQuestion());
        }

    }

    @Override
    public void onCollectClick() {
        activity.updateCollectStatus();
        // The palette and its container are both made visible before the palette's position is
        // synced to the pager.
        activity.paletteView.setVisibility(View.VISIBLE);
        activity.llPalette.setVisibility(View.VISIBLE);
        activity.paletteView.setCurrentPosition(activity.viewPager.getCurrentItem());
    }

    @Override
    public void onFaqClick() {
    }
}
