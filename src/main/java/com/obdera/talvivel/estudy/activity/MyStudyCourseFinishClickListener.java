/*
 * Closes the MyStudyCourseActivity passed in when the attached view is clicked, by calling its
 * finish().
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * 标识：com.obdera.talvivel.estudy.activity.MyStudyCourseFinishClickListener
 * <p>
 */
class MyStudyCourseFinishClickListener implements View.OnClickListener {

    final MyStudyCourseActivity activity;

    MyStudyCourseFinishClickListener(MyStudyCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
