/*
 * Retry click handler for the news list: hides the error view and requests homepage news again for
 * the current column, leaving the paging values and flags as they were.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

/**
 * 重新请求数据
 */
class InforProtogenesisReloadClickListener implements View.OnClickListener {

    final InforProtogenesisActivity activity;

    InforProtogenesisReloadClickListener(InforProtogenesisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorView.hide();
        activity.loadNewsList(user.api.action.ApiAction.GET_HOMEPAGE_MSG_NEWS, activity.columnBean);
    }
}
