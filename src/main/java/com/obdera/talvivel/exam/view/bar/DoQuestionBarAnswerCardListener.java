/*
 * Forwards taps on the answer-card control to the callback's onAnswerCardClick. Taps are ignored
 * while no callback is set.
 */
package com.obdera.talvivel.exam.view.bar;

import android.view.View;

class DoQuestionBarAnswerCardListener implements View.OnClickListener {
    final DoQuestionBar bar;

    DoQuestionBarAnswerCardListener(DoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.callback != null) {
            this.bar.callback.onAnswerCardClick();
        }

    }
}
