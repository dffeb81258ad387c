/*
 * Forwards taps on the bar's action text to the callback's onActionClick. Taps are ignored while
 * no callback is set.
 */
package com.obdera.talvivel.exam.view.bar;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final CurrentQuestionBar bar;

    ActionClickListener(CurrentQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.callback != null) {
            this.bar.callback.onActionClick();
        }

    }
}
