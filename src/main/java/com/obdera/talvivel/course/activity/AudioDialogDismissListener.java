/*
 * Click handler that closes a ConfirmDeleteDialog shown over CourseAudioPlayerActivity. It
 * dismisses the dialog given at construction and does nothing else.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import com.obdera.talvivel.course.widget.ConfirmDeleteDialog;

class AudioDialogDismissListener implements View.OnClickListener {
    final ConfirmDeleteDialog dialog;

    final CourseAudioPlayerActivity activity;

    AudioDialogDismissListener(CourseAudioPlayerActivity activity, ConfirmDeleteDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
