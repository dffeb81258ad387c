/*
 * Toggles edit mode on the local video screen. Each tap flips isEditing, sets the adapter's edit
 * mode and redraws the rows, shows or hides the bottom action bar, and switches the title bar's
 * right button between its delete and cancel labels.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class LocalVideoEditToggleListener implements View.OnClickListener {
    final CourseLocalVideoActivity activity;

    LocalVideoEditToggleListener(CourseLocalVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both branches change the flag, adapter, bar and label together so they stay consistent.
        if (activity.isEditing) {
            activity.isEditing = false;
            activity.adapter.setEditMode(false);
            activity.adapter.notifyDataSetChanged();
            activity.bottomLayout.setVisibility(View.GONE);
            activity.titleBar.getRightButton().setText("删除");
        } else {
            activity.isEditing = true;
            activity.adapter.setEditMode(true);
            activity.adapter.notifyDataSetChanged();
            activity.bottomLayout.setVisibility(View.VISIBLE);
            activity.titleBar.getRightButton().setText("取消");
        }
    }
}
