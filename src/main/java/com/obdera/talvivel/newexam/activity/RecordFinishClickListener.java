/*
 * Finishes the record activity on click, with the same single action as RecordExitClickListener.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

class RecordFinishClickListener implements View.OnClickListener {
    final NewExamRecordActivity activity;

    RecordFinishClickListener(NewExamRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
