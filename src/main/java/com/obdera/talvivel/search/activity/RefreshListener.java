/*
 * Handles pull-to-refresh: without a keyword it shows a prompt toast and the camera layout,
 * otherwise it goes back to page one, clears the adapter and reruns the current search type with
 * the current keyword.
 */
package com.obdera.talvivel.search.activity;

import android.text.TextUtils;

import app.common.ui.ToastUtils;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.talrivel.talvivel.R;

class RefreshListener implements OnRefreshListener {
    private final SearchActivity activity;

    RefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(activity.keyword)) {
            ToastUtils.show(activity.activity, activity.getApplicationContext().getString(R.string.search_input_content));
            activity.showCameraLayout();
        } else {
            // Resetting the page before loading makes the refresh start again from the first page
            // rather than the last page loaded.
            activity.pageNum = 1;
            if (activity.adapter != null) {
                activity.adapter.reset();
            }
            activity.loadQuestions(activity.searchType, activity.keyword);
        }
    }
}
