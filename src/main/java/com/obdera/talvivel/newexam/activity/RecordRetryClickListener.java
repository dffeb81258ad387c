/*
 * Retries the tab request, hiding the error view before requestTabData so the new load starts on a
 * cleared screen.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

class RecordRetryClickListener implements View.OnClickListener {
    final NewExamRecordActivity activity;

    RecordRetryClickListener(NewExamRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrorView();
        activity.requestTabData();
    }
}
