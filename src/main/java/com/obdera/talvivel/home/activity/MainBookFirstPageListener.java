/*
 * Pull-to-refresh for the book list: clears loadingMore so the results replace the list, shows the
 * list loading state and requests books from "0" for the selected type.
 */
package com.obdera.talvivel.home.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * 刷新第1页
 */
class MainBookFirstPageListener implements OnRefreshListener {

    final MainBookActivity activity;

    MainBookFirstPageListener(MainBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadingMore = false;
        activity.showListLoading();
        activity.requestBooks("0", "" + activity.selectedTypeId);
    }
}
