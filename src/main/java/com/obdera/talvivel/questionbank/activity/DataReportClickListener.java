package com.obdera.talvivel.questionbank.activity;

import android.view.View;

import app.questionbank.exam.DataReportPresenter;

/**
 * Every click asks the presenter to load the report again. The presenter must be a
 * DataReportPresenter, or the cast throws.
 */
class DataReportClickListener implements View.OnClickListener {
  final QuestionBankDataReportActivity activity;

  DataReportClickListener(QuestionBankDataReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ((DataReportPresenter) activity.presenter).loadReport();
  }
}
