/*
 * Loads page pageIndex + 1 while the static pageIndex is below 100, for example 20 requests "21".
 * Otherwise it marks the teacher list as having no more.
 */
package com.obdera.talvivel.home.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class MainTeacherLoadMoreListener implements OnLoadMoreListener {
    final MainTeacherActivity activity;

    MainTeacherLoadMoreListener(MainTeacherActivity act) {
        activity = act;
    }

    @Override
    public void onLoadMore() {
        if (MainTeacherActivity.pageIndex < 100) {
            activity.loadTeachers("" + (MainTeacherActivity.pageIndex + 1));
            return;
        }
        activity.teacherList.setNoMore(true);
    }
}
