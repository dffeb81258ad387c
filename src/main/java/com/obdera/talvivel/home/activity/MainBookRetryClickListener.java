/*
 * Retry click handler for the book screen that shows the loading view and requests the book
 * categories again.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

/**
 * 重新请求图书分类
 */
class MainBookRetryClickListener implements View.OnClickListener {

    final MainBookActivity activity;

    MainBookRetryClickListener(MainBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingView();
        activity.loadBookTypes();
    }
}
