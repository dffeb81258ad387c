/*
 * Click handler that closes the list screen by finishing the CourseVipListActivity it holds.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class VipListCloseListener implements View.OnClickListener {
    final CourseVipListActivity activity;

    VipListCloseListener(CourseVipListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
