/*
 * Starts a RepairManager repair of the activity's current video when the dialog's button is
 * clicked. The dialog stays open until OfflineFixCallback dismisses it on success.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import com.obdera.talvivel.course.util.RepairManager;
import com.obdera.talvivel.course.widget.ConfirmDeleteDialog;

class OfflineFixClickListener implements View.OnClickListener {

     final ConfirmDeleteDialog dialog;

     final CourseAudioPlayerActivity activity;

    OfflineFixClickListener(CourseAudioPlayerActivity activity, ConfirmDeleteDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new RepairManager().startRepair(activity.currentVideo, activity.activity, new OfflineFixCallback
                (this));
    }
}
