/*
 * Closes the StudyAliPayActivity passed to the constructor on each click of the attached view,
 * calling finish().
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 标识：com.obdera.talvivel.estudy.activity.StudyAliPayFinishClickListener
 * <p>
 */
class StudyAliPayFinishClickListener implements View.OnClickListener {

    final StudyAliPayActivity activity;

    StudyAliPayFinishClickListener(StudyAliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
