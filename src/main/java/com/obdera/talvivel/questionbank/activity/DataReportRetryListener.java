package com.obdera.talvivel.questionbank.activity;

import android.view.View;

/**
 * Every click asks the presenter to load the report again.
 */
class DataReportRetryListener implements View.OnClickListener {
  final QuestionBankDataReportActivity activity;

  DataReportRetryListener(QuestionBankDataReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.presenter.loadReport();
  }
}
