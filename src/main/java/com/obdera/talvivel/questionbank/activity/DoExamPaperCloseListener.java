/*
 * Closes the exam paper screen: a click on the attached view finishes the activity passed in at
 * construction.
 */
package com.obdera.talvivel.questionbank.activity;

import android.view.View;

class DoExamPaperCloseListener implements View.OnClickListener {
  final QuestionBankDoExamPaperActivity activity;


  DoExamPaperCloseListener(QuestionBankDoExamPaperActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
