/*
 * Click listener that opens the paper download address by passing the text now shown in the
 * activity's paper view to AppUtils.openUrl.
 */
package com.obdera.talvivel.questionbank.activity;

import android.view.View;

import app.common.util.AppUtils;

class ExportSuccessPaperOpenListener implements View.OnClickListener {

    final ExportExamSuccessActivity activity;

    ExportSuccessPaperOpenListener(ExportExamSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // toString drops the underline span and leaves the bare address text.
        AppUtils.openUrl(activity, activity.paperContentView.getText().toString());
    }
}
