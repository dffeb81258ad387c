/*
 * Handles pull-to-refresh by marking a refresh in progress, resetting paging to page 1 with size
 * 10 and reloading homepage news; the news observer clears the old list when it sees isRefreshing.
 */
package com.obdera.talvivel.home.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * 下拉刷新监听
 */
class InforProtogenesisRefreshListener implements OnRefreshListener {

    final InforProtogenesisActivity activity;

    InforProtogenesisRefreshListener(InforProtogenesisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.isRefreshing = true;
        activity.pageIndex = 1;
        activity.pageSize = 10;
        activity.loadNewsList(user.api.action.ApiAction.GET_HOMEPAGE_MSG_NEWS, activity.columnBean);
    }
}
