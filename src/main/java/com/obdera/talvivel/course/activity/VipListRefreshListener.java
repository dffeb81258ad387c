/*
 * Click handler that asks CourseVipListActivity to load its categories again.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class VipListRefreshListener implements View.OnClickListener {
    final CourseVipListActivity activity;

    VipListRefreshListener(CourseVipListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCategories();
    }
}
