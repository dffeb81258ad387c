/*
 * Forwards taps on the analysis control to the callback's onAnalysisClick. Taps are ignored while
 * no callback is set.
 */
package com.obdera.talvivel.exam.view.bar;

import android.view.View;

class DoQuestionBarAnalysisListener implements View.OnClickListener {
    final DoQuestionBar bar;

    DoQuestionBarAnalysisListener(DoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.callback != null) {
            this.bar.callback.onAnalysisClick();
        }

    }
}
