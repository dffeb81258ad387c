/*
 * Closes the LoadCourseDataActivity passed to the constructor whenever the view this listener is
 * set on is clicked, by calling its finish().
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 标识：com.obdera.talvivel.estudy.activity.LoadCourseDataFinishClickListener
 * <p>
 */
class LoadCourseDataFinishClickListener implements View.OnClickListener {

    final LoadCourseDataActivity activity;

    LoadCourseDataFinishClickListener(LoadCourseDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
