/*
 * On pull-to-refresh, sets the point fragment's refresh flag, resets paging to page 1 with 200
 * items, then calls its onRefresh.
 */
package com.obdera.talvivel.newexam.fragment;

class PointRefreshCallback implements com.github.jdsjlzx.interfaces.OnRefreshListener {

    final NewExamPointFragment fragment;

    PointRefreshCallback(NewExamPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onRefresh() {
        fragment.isRefresh = true;
        fragment.pageIndex = 1;
        fragment.pageSize = 200;
        fragment.onRefresh();
    }
}
