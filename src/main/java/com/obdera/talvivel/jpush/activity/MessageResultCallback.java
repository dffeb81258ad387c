/*
 * Handles the JPushRequest result for JMessageListActivity. It first hides the loading view. It
 * then either saves the first system message, loads the list into the activity's adapter and
 * refreshes it, or shows an error view. That error view's retry button is enabled only when the
 * request succeeded but returned no beans.
 */
package com.obdera.talvivel.jpush.activity;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.jpush.entity.JMessageBean;
import com.obdera.talvivel.jpush.entity.SystemMessageBean;
import com.talrivel.talvivel.R;

import g.e.m.f.dao.SystemMessageDao;

import java.util.List;

class MessageResultCallback implements ResultCallback {

    final JMessageListActivity activity;

    MessageResultCallback(JMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        //隐藏加载视图
        activity.hideLoadingView();
        if (result.isSuccess()) {
            List<JMessageBean> entitiesFromJson = (List<JMessageBean>) result.getData();
            if (entitiesFromJson != null && entitiesFromJson.size() > 0) {
                // Only the first JMessageBean is looked at; any others in the list are ignored.
                JMessageBean messageBean = entitiesFromJson.get(0);
                // Only the code "1" counts as success; any other code, null included, shows the
                // no-data text without retry.
                if ("1".equals(messageBean.getCode())) {
                    List<SystemMessageBean> systemMsgs = messageBean
                            .getData();
                    // With at least one message, only systemMsgs.get(0) is saved under the current
                    // uid before the whole list goes to the adapter; a null or empty list shows
                    // the no-data text without retry.
                    if (systemMsgs != null && systemMsgs.size() > 0) {
                        //存储第一条系统消息
                        SystemMessageDao
                                .saveMessage(PageExtra.getUid(), systemMsgs.get(0));
                        activity.adapter.setMessages(systemMsgs);
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        String noData = activity
                                .getResources().getString(R.string.jpush_no_data);
                        activity.showErrorDataView(noData, false);
                    }
                } else {
                    String noData = activity
                            .getResources().getString(R.string.jpush_no_data);
                    activity.showErrorDataView(noData, false);
                }
            } else {
                // Success with a null or empty bean list is the only case that offers a retry.
                String failData = activity
                        .getResources().getString(R.string.jpush_retry);
                activity.showErrorDataView(failData, true);
            }
        } else {
            // A failed result shows the no-internet text with the retry button hidden.
            String noInternet = activity
                    .getResources().getString(R.string.jpush_no_internet);
            activity.showErrorDataView(noInternet, false);
        }
    }
}
