/*
 * Switches the course-data list between manage mode and normal mode on each click. The activity's
 * manageMode flag picks the branch, and each branch passes the opposite visibility, the opposite
 * flag and the button label for the next press.
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

class CourseDataEditClickListener implements View.OnClickListener {
    final StudyCourseDataInfoListActivity activity;

    CourseDataEditClickListener(StudyCourseDataInfoListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.manageMode) {
            activity.setManageMode(View.GONE, false, "管理");
        } else {
            activity.setManageMode(View.VISIBLE, true, "完成");
        }
    }
}
