/*
 * Handles the list's load-more event by flagging a load-more in progress, widening the paging
 * window and requesting more homepage news for the current column.
 */
package com.obdera.talvivel.home.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * 加载更多
 */
class InforProtogenesisLoadMoreListener implements OnLoadMoreListener {

    final InforProtogenesisActivity activity;

    InforProtogenesisLoadMoreListener(InforProtogenesisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.isLoadingMore = true;
        // Both the start index and the size grow by defaultPageSize; if it is 10, pageIndex 1
        // becomes 11 and pageSize 10 becomes 20.
        activity.pageIndex += activity.defaultPageSize;
        activity.pageSize += activity.defaultPageSize;
        activity.loadNewsList(user.api.action.ApiAction.GET_HOMEPAGE_MSG_NEWS, activity.columnBean);
    }
}
