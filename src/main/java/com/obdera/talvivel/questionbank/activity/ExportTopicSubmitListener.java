package com.obdera.talvivel.questionbank.activity;

import android.view.View;

/**
 * exportType is read when the click happens, so the latest selection is exported.
 */
class ExportTopicSubmitListener implements View.OnClickListener {
  final QuestionBankExportTopicActivity activity;


  ExportTopicSubmitListener(QuestionBankExportTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.presenter.exportTopic(activity.exportType);

  }
}
