/*
 * Forwards taps on the bar's collect icon to the callback's onCollectClick. Taps are ignored while
 * no callback is set.
 */
package com.obdera.talvivel.exam.view.bar;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
    final CurrentQuestionBar bar;

    CollectClickListener(CurrentQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.callback != null) {
            this.bar.callback.onCollectClick();
        }

    }
}
