/*
 * Forwards taps on the FAQ icon to the callback's onFaqClick. Taps are ignored while no callback
 * is set.
 */
package com.obdera.talvivel.exam.view.bar;

import android.view.View;

class FaqClickListener implements View.OnClickListener {
    final CurrentQuestionBar bar;

    FaqClickListener(CurrentQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.callback != null) {
            this.bar.callback.onFaqClick();

        }
    }
}
