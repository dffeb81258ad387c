/*
 * Closes the exam list screen: any click on the attached view finishes the activity given at
 * construction.
 */
package com.obdera.talvivel.questionbank.activity;

import android.view.View;

class DoExamListCloseListener implements View.OnClickListener {
  final QuestionBankDoExamListActivity activity;

  DoExamListCloseListener(QuestionBankDoExamListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
