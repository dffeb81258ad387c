/*
 * Once a result arrives, loads the course's video parts from local storage and gives them to the
 * bottom bar; the result object itself is ignored.
 */
package com.obdera.talvivel.course.activity;

import java.util.ArrayList;

import com.obdera.talvivel.course.service.ResultListener;
import com.obdera.talvivel.course.service.VideoDao;

class ChapterLoadCallback implements ResultListener {
    final CoursePlayerActivity activity;

    ChapterLoadCallback(CoursePlayerActivity coursePlayerActivity) {
        activity = coursePlayerActivity;
    }

    @Override
    public void onResult(Object o) {
        // Looked up by the course's cwID with the fixed second argument "0"; other listeners read
        // videoParts from the activity later.
        activity.videoParts = (ArrayList) VideoDao.loadVideoParts(activity.courseCw.getCwID(), "0");
        activity.bottomBar.setVideoParts(activity.videoParts);
    }
}
