/*
 * Pauses the bar's clock, then reports the tap through onTimeClockClick. With no callback set, the
 * clock keeps running and nothing is reported.
 */
package com.obdera.talvivel.exam.view.bar;

import android.view.View;

class DoQuestionBarClockListener implements View.OnClickListener {
    final DoQuestionBar bar;

    DoQuestionBarClockListener(DoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.callback != null) {
            bar.clock.pause();
            bar.callback.onTimeClockClick();
        }

    }
}
