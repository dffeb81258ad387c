/*
 * Click handler that asks CoursePlayerActivity to request the chapter list again.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class PlayerRefreshClickListener implements View.OnClickListener {
    final CoursePlayerActivity activity;

    PlayerRefreshClickListener(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestChapters();
    }
}
