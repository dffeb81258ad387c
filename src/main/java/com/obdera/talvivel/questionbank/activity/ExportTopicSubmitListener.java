package com.obdera.talvivel.questionbank.activity;

import android.view.View;

import app.questionbank.exam.ExportTabPresenter;

/**
 * exportType is read when the click happens, so the latest selection is exported. The presenter
 * must be an ExportTabPresenter.
 */
class ExportTopicSubmitListener implements View.OnClickListener {
  final QuestionBankExportTopicActivity activity;


  ExportTopicSubmitListener(QuestionBankExportTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ((ExportTabPresenter) activity.presenter).exportTopic(activity.exportType);

  }
}
