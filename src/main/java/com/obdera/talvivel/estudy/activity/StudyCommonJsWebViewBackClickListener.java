/*
 * Calls goBackOrFinish() on each click and finishes the activity only when that call returns
 * false, so the returned boolean alone decides whether the activity closes here.
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 标识：com.obdera.talvivel.estudy.activity.StudyCommonJsWebViewBackClickListener
 * <p>
 */

class StudyCommonJsWebViewBackClickListener implements View.OnClickListener {

    final StudyCommonJsWebViewActivity activity;

    StudyCommonJsWebViewBackClickListener(StudyCommonJsWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean canGoBack = activity.goBackOrFinish();
        if (!canGoBack) {
            activity.finish();
        }
    }
}
