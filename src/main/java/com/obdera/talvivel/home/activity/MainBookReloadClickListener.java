/*
 * Reload click handler for the book list: clears loadingMore so the response replaces the list,
 * then requests books from "0" for the selected type.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

/**
 * 重新加载
 */
class MainBookReloadClickListener implements View.OnClickListener {

    final MainBookActivity activity;

    MainBookReloadClickListener(MainBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingMore = false;
        activity.requestBooks("0", "" + activity.selectedTypeId);
    }
}
