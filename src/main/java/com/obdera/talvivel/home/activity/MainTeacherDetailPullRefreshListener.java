/*
 * Empties the course list and notifies the wrapper adapter so the list clears at once. It then
 * resets the shared pageIndex to 0 and requests page "0".
 */
package com.obdera.talvivel.home.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class MainTeacherDetailPullRefreshListener implements OnRefreshListener {
    final MainTeacherDetailActivity activity;

    MainTeacherDetailPullRefreshListener(MainTeacherDetailActivity act) {
        activity = act;
    }

    @Override
    public void onRefresh() {
        activity.detailAdapter.clearItems();
        activity.lRecyclerAdapter.notifyDataSetChanged();
        // The reset must come before the request, because the page string is built from pageIndex.
        MainTeacherDetailActivity.pageIndex = 0;
        activity.loadTeacherDetail("" + MainTeacherDetailActivity.pageIndex, activity.teacherId);
    }
}
