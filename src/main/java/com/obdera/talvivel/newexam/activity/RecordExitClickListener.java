/*
 * Closes the record activity when the attached view is clicked, doing exactly what
 * RecordFinishClickListener does.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

class RecordExitClickListener implements View.OnClickListener {
    final NewExamRecordActivity activity;

    RecordExitClickListener(NewExamRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
