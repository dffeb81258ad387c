/*
 * Lets the back button step back inside the activity when goBack() returns true; the activity is
 * finished only when goBack() returns false.
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 标识：com.obdera.talvivel.estudy.activity.StudyAliPayBackClickListener
 * <p>
 */
class StudyAliPayBackClickListener implements View.OnClickListener {

    final StudyAliPayActivity activity;

    StudyAliPayBackClickListener(StudyAliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean canBack = activity.goBack();
        if (!canBack) {
            activity.finish();
        }
    }
}
