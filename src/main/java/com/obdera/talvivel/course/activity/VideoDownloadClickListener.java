package com.obdera.talvivel.course.activity;

import android.view.View;

import com.obdera.talvivel.app.helper.PermissionHelper;
import com.talrivel.talvivel.R;

class VideoDownloadClickListener implements View.OnClickListener {
    final CoursePlayerActivity activity;

    VideoDownloadClickListener(CoursePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Downloading starts only while external-storage write permission is held. Otherwise a
        // rationale dialog is shown over activity.rootView, with the activity as the PermissionCallback.
        if (PermissionHelper.getInstance().bindActivity(activity).hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            activity.downloadVideo();
        } else {
            PermissionHelper.getInstance().bindActivity(activity).configure(activity.getString
                                    (R.string.talvivel_edu_want_get_the_store),
                            activity.getString(R.string.talvivel_edu_want_get_the_store_is_use), activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                    .showRationaleDialog(activity.rootView);
        }
    }
}
