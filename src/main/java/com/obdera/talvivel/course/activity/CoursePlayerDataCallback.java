/*
 * Listener that ignores the string it receives and asks CoursePlayerActivity to load the last
 * video.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.talvivel.course.service.ResultListener;

class CoursePlayerDataCallback implements ResultListener<String> {
    final CoursePlayerActivity activity;

    CoursePlayerDataCallback(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String s) {
        activity.loadLastVideo();
    }
}
