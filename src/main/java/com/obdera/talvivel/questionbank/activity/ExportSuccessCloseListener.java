/*
 * Click listener for the export result screen's back icon; a click calls finish on the
 * ExportExamSuccessActivity it holds.
 */
package com.obdera.talvivel.questionbank.activity;

import android.view.View;

class ExportSuccessCloseListener implements View.OnClickListener {

    final ExportExamSuccessActivity activity;

    ExportSuccessCloseListener(ExportExamSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
