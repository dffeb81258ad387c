/*
 * Click handler that closes the face-to-face course activity it was given by calling finish on it
 * whenever the bound view is tapped.
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

class FaceTeachCloseListener implements View.OnClickListener {

    final FaceTeachCourseActivity activity;

    FaceTeachCloseListener(FaceTeachCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
