/*
 * Requests the next course page while the static pageIndex is below 100; from 100 on it marks the
 * list as having no more.
 */
package com.obdera.talvivel.home.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class MainTeacherDetailLoadMoreListener implements OnLoadMoreListener {
    final MainTeacherDetailActivity activity;

    MainTeacherDetailLoadMoreListener(MainTeacherDetailActivity act) {
        activity = act;
    }

    @Override
    public void onLoadMore() {
        if (MainTeacherDetailActivity.pageIndex < 100) {
            // pageIndex counts loaded courses, because the data callback adds each page's size.
            // Example: 10 loaded requests "11".
            activity.loadTeacherDetail("" + (MainTeacherDetailActivity.pageIndex + 1), activity.teacherId);
            return;
        }
        activity.detailList.setNoMore(true);
    }
}
