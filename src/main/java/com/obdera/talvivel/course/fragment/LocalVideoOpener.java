/*
 * Opens CourseLocalVideoActivity for a course entry delivered through the ResultListener callback,
 * launching it from the owning UserDownloadFragment with the entry and the fragment's mediaType as
 * extras.
 */
package com.obdera.talvivel.course.fragment;

import android.content.Intent;

import com.obdera.talvivel.course.activity.CourseLocalVideoActivity;
import com.obdera.talvivel.course.entity.CourseCw;
import com.obdera.talvivel.course.service.ResultListener;

class LocalVideoOpener implements ResultListener<CourseCw> {

    final UserDownloadFragment fragment;

    LocalVideoOpener(UserDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CourseCw entity) {
        Intent intent = new Intent(fragment.getContext(), CourseLocalVideoActivity.class);
        intent.putExtra("courseCw", entity);
        // Concatenating with an empty string sends mediaType as a String extra, so the activity
        // has to read it with getStringExtra.
        intent.putExtra("mediaType", fragment.mediaType + "");
        fragment.startActivity(intent);
    }
}
