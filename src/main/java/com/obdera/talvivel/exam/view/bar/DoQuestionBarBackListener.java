/*
 * Forwards taps on the back button to the callback's onBackClick. Taps are ignored while no
 * callback is set.
 */
package com.obdera.talvivel.exam.view.bar;

import android.view.View;

class DoQuestionBarBackListener implements View.OnClickListener {
    final DoQuestionBar bar;

    DoQuestionBarBackListener(DoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.callback != null) {
            this.bar.callback.onBackClick();
        }

    }
}
