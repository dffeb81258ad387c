/*
 * Leaves the error state by showing content, then reloads teacher detail from page "0" after
 * resetting the shared pageIndex. Unlike pull-refresh, it keeps the adapter's existing items.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

class MainTeacherDetailRetryClickListener implements View.OnClickListener {
    final MainTeacherDetailActivity activity;

    MainTeacherDetailRetryClickListener(MainTeacherDetailActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.showContent();
        MainTeacherDetailActivity.pageIndex = 0;
        activity.loadTeacherDetail("" + MainTeacherDetailActivity.pageIndex, activity.teacherId);
    }
}
