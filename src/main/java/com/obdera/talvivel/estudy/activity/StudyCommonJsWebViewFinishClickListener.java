/*
 * Closes the StudyCommonJsWebViewActivity passed to the constructor when the attached view is
 * clicked, by calling its finish().
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 标识：com.obdera.talvivel.estudy.activity.StudyCommonJsWebViewFinishClickListener
 * <p>
 */
class StudyCommonJsWebViewFinishClickListener implements View.OnClickListener {

    final StudyCommonJsWebViewActivity activity;

    StudyCommonJsWebViewFinishClickListener(StudyCommonJsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
