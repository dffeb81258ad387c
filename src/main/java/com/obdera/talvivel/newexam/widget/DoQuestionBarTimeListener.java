package com.obdera.talvivel.newexam.widget;

/**
 * Forwards the bar clock's events to the bar's callback; nothing happens while it is null.
 */
class DoQuestionBarTimeListener implements NewExamSupportAntiChronometer.OnTimeCompleteListener {

    final NewExamDoQuestionBar bar;

    DoQuestionBarTimeListener(NewExamDoQuestionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onUpdatePerSecond(long time) {
        if (bar.callback != null) {
            bar.callback.onUpdatePerSecond(time);
        }
    }

    @Override
    public void onComplete() {
        // A finished clock is reported as a submit with the auto-submit flag.
        if (bar.callback != null) {
            bar.callback.onSubmitClick(true);
        }
    }
}
