/*
 * Closes the export screen: a click on the attached view finishes the export activity it was
 * given.
 */
package com.obdera.talvivel.questionbank.activity;

import android.view.View;

class ExportTopicCloseListener implements View.OnClickListener {
  final QuestionBankExportTopicActivity activity;


  ExportTopicCloseListener(QuestionBankExportTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
