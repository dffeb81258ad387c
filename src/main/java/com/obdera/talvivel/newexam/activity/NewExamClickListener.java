/*
 * Click listener that makes the owning activity run loadData again on every click of the view it
 * is attached to.
 */
package com.obdera.talvivel.newexam.activity;

import android.view.View;

class NewExamClickListener implements View.OnClickListener {
    final NewExamDoQuestionActivity activity;

    NewExamClickListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
