/*
 * Click listener that opens the knowledge-point download address by passing the text now shown in
 * the activity's point view to AppUtils.openUrl.
 */
package com.obdera.talvivel.questionbank.activity;

import android.view.View;

import app.common.util.AppUtils;

class ExportSuccessPointOpenListener implements View.OnClickListener {

    final ExportExamSuccessActivity activity;

    ExportSuccessPointOpenListener(ExportExamSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // toString drops the underline span and leaves the bare address text.
        AppUtils.openUrl(activity, activity.pointContentView.getText().toString());
    }
}
