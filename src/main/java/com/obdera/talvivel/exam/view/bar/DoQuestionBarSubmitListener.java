/*
 * Pauses the clock, then reports a manual submit as onSubmitClick(false). With no callback set,
 * the clock is not paused and nothing is reported.
 */
package com.obdera.talvivel.exam.view.bar;

import android.view.View;

class DoQuestionBarSubmitListener implements View.OnClickListener {
    final DoQuestionBar bar;

    DoQuestionBarSubmitListener(DoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.callback != null) {
            bar.clock.pause();
            bar.callback.onSubmitClick(false);
        }

    }
}
