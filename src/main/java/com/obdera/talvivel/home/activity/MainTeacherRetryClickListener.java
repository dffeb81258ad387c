/*
 * Retry click handler for the teacher screen: calls showTeacherList, resets the shared static
 * pageIndex to 0 before the request, and loads teachers from that first page.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

/**
 * Refresh点击监听
 */
class MainTeacherRetryClickListener implements View.OnClickListener {

    final MainTeacherActivity activity;

    MainTeacherRetryClickListener(MainTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTeacherList();
        MainTeacherActivity.pageIndex = 0;
        activity.loadTeachers("" + MainTeacherActivity.pageIndex);
    }
}
