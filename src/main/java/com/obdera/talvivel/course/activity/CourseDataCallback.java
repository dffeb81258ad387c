package com.obdera.talvivel.course.activity;

import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;

class CourseDataCallback implements ResultCallback {
    final CoursePlayerActivity activity;

    CourseDataCallback(CoursePlayerActivity coursePlayerActivity) {
        activity = coursePlayerActivity;
    }

    @Override
    public void buildDataCallBack(DataResult resultData) {
        // The reply's message is stored before loadCourseData is called, so it is in place when
        // loading runs.
        activity.chapterDataError = resultData.getMessage();
        activity.loadCourseData();
    }
}
