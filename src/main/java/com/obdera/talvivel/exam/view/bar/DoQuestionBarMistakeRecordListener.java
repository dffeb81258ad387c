/*
 * Forwards taps on the mistake-record control to the callback's onMistakeRecordClick. Taps are
 * ignored while no callback is set.
 */
package com.obdera.talvivel.exam.view.bar;

import android.view.View;

class DoQuestionBarMistakeRecordListener implements View.OnClickListener {
    final DoQuestionBar bar;

    DoQuestionBarMistakeRecordListener(DoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.callback != null) {
            this.bar.callback.onMistakeRecordClick();
        }

    }
}
