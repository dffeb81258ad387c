/*
 * Forwards taps on the more button to the callback's onMoreClick. Taps are ignored while no
 * callback is set.
 */
package com.obdera.talvivel.exam.view.bar;

import android.view.View;

class DoQuestionBarMoreListener implements View.OnClickListener {
    final DoQuestionBar bar;

    DoQuestionBarMoreListener(DoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.callback != null) {
            this.bar.callback.onMoreClick();
        }

    }
}
