/*
 * Toggles the download list's edit mode from the title bar's right button. Entering edit mode
 * shows the bottom bar and relabels the button 取消. Leaving it hides the bar and restores 删除. The
 * adapter redraws each time so the rows follow the new mode.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class DownloadEditToggleListener implements View.OnClickListener {
    final CourseUserDownloadctivity activity;

    DownloadEditToggleListener(CourseUserDownloadctivity activity) {
        this.activity = activity;
    }

	@Override
    public void onClick(View v) {
        if (activity.editMode) {
            activity.editMode = false;
            activity.adapter.setEditMode(activity.editMode);
            activity.adapter.notifyDataSetChanged();
            activity.bottomLayout.setVisibility(View.GONE);
            activity.titleBar.getRightView().setText("删除");
        } else {
            activity.editMode = true;
            activity.adapter.setEditMode(activity.editMode);
            activity.adapter.notifyDataSetChanged();
            activity.bottomLayout.setVisibility(View.VISIBLE);
            activity.titleBar.getRightView().setText("取消");
        }
    }
}
