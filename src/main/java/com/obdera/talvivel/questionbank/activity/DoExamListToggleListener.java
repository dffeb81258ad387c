/*
 * Opens and closes the exam list's pop-up panel from the title bar. The activity's popWindowShown
 * flag records which state the panel is in.
 */
package com.obdera.talvivel.questionbank.activity;

import android.view.View;

import app.common.util.AppUtils;

import com.talrivel.talvivel.R;

class DoExamListToggleListener implements View.OnClickListener {
  final QuestionBankDoExamListActivity activity;

  DoExamListToggleListener(QuestionBankDoExamListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Each click flips the state. The panel, the title's arrow icon, the flag and backView are
    // switched together so they stay consistent.
    if (activity.popWindowShown) {
      activity.presenter.hideLayout(activity.popWindowView);
      AppUtils.setTextDrawable(
        activity,
        R.drawable.icon_arrowdown,
        3,
        activity.studyTitleBar.getTitleView()
      );
      activity.popWindowShown = false;
      activity.backView.setVisibility(View.GONE);
    } else {
      activity.presenter.showLayout(activity.popWindowView);
      AppUtils.setTextDrawable(
        activity,
        R.drawable.icon_arrowup,
        3,
        activity.studyTitleBar.getTitleView()
      );
      activity.popWindowShown = true;
      activity.backView.setVisibility(View.VISIBLE);
    }
  }
}
