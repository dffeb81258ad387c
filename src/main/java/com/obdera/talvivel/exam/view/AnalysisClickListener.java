/*
 * Forwards a click to the show-answer callback of the ShowAnswerAnalysisView it was built with, if
 * that view has a listener set.
 */
package com.obdera.talvivel.exam.view;

import android.view.View;

class AnalysisClickListener implements View.OnClickListener {
    final ShowAnswerAnalysisView view;

    AnalysisClickListener(ShowAnswerAnalysisView showAnswerAnalysisView) {
        view = showAnswerAnalysisView;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a listener set after this object is created is
        // still used, and a null listener makes the click do nothing.
        if (view.listener != null) {
            view.listener.onShowAnswer();
        }
    }
}
