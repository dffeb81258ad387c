/*
 * Relays the bar clock's events to the bar's callback. Completion becomes onSubmitClick(true),
 * marking an automatic submit, and each per-second tick is passed on with its time value. Events
 * are dropped while no callback is set.
 */
package com.obdera.talvivel.exam.view.bar;

import com.obdera.talvivel.exam.widget.SupportAntiChronometer;

class DoQuestionBarTimeListener implements SupportAntiChronometer.TimeCompleteListener {
    final DoQuestionBar bar;

    DoQuestionBarTimeListener(DoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onComplete() {
        if (this.bar.callback != null) {
            this.bar.callback.onSubmitClick(true);
        }

    }

    @Override
    public void onUpdatePerSecond(long time) {
        if (this.bar.callback != null) {
            this.bar.callback.onUpdatePerSecond(time);
        }

    }
}
