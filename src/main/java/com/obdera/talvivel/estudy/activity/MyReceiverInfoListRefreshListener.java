/*
 * Reloads the list from its start by resetting the activity's pageIndex to 1 and its pageMode to
 * 0. It then requests page "1" from the presenter with the activity's pageSize.
 */
package com.obdera.talvivel.estudy.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * 标识：com.obdera.talvivel.estudy.activity.MyReceiverInfoListRefreshListener
 * <p>
 */
class MyReceiverInfoListRefreshListener implements OnRefreshListener {

    final MyReceiverInfoListActivity activity;

    MyReceiverInfoListRefreshListener(MyReceiverInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.pageMode = 0;
        activity.presenter.getMyOrderList(String.valueOf(activity.pageIndex),
                activity.pageSize);
    }
}
