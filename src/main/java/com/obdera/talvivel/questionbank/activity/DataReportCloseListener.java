/*
 * Click listener for the data report's back icon; a click calls finish on the
 * QuestionBankDataReportActivity it holds.
 */
package com.obdera.talvivel.questionbank.activity;

import android.view.View;

class DataReportCloseListener implements View.OnClickListener {

    final QuestionBankDataReportActivity activity;

    DataReportCloseListener(QuestionBankDataReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
