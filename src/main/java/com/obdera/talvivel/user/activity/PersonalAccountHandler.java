/*
 * Applies account data on the UI thread. For message 200 it stores the cost list and bean count on
 * the activity, shows the count, and refills the detail adapter. If there is no data or no
 * entries, it shows the empty state instead. It ends the list's refresh indicator in every branch.
 */
package com.obdera.talvivel.user.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.talvivel.user.response.UserCostInfoResponse;

class PersonalAccountHandler extends Handler {

    final PersonalAccountActivity activity;

    PersonalAccountHandler(PersonalAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 200:
                UserCostInfoResponse response = (UserCostInfoResponse) msg.obj;
                UserCostInfoResponse.DataBean data = response.getData();
                if (data != null) {
                    // The list is kept on the activity as well as in the adapter, so the
                    // activity's other code can read the last loaded entries.
                    activity.costInfoList = data.getCostInfoList();
                    // 获取剩余豆
                    activity.beanCount = data.getBeanCount();
                    // The bean count is shown even when the cost list turns out to be empty.
                    activity.accountHeaderText.setText(activity.beanCount + "");
                    if (activity.costInfoList != null && activity.costInfoList.size() > 0) {
                        // Clearing before addAll makes each load replace the rows instead of
                        // adding them after the old ones.
                        activity.detailAdapter.clear();
                        activity.detailAdapter.addAll(activity.costInfoList);
                        activity.recyclerView.refreshComplete(0);
                    } else {
                        // refreshComplete(0) runs in every branch so the pull-to-refresh indicator
                        // always stops, even when only the empty state is shown.
                        activity.recyclerView.refreshComplete(0);
                        activity.showEmptyState();
                    }
                } else {
                    activity.recyclerView.refreshComplete(0);
                    activity.showEmptyState();
                }
                break;
        }
    }

}
