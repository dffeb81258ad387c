/*
 * Loads the next page by advancing the activity's pageIndex by one and setting pageMode to 2. It
 * then asks the presenter for that page using the activity's pageSize.
 */
package com.obdera.talvivel.estudy.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * 标识：com.obdera.talvivel.estudy.activity.MyReceiverInfoListLoadMoreListener
 * <p>
 */

class MyReceiverInfoListLoadMoreListener implements OnLoadMoreListener {

    final MyReceiverInfoListActivity activity;

    MyReceiverInfoListLoadMoreListener(MyReceiverInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // For example, a pageIndex of 1 becomes 2, and the request sends "2".
        activity.pageIndex = activity.pageIndex + 1;
        activity.pageMode = 2;
        activity.presenter.getMyOrderList(String.valueOf(activity.pageIndex),
                activity.pageSize);
    }
}
