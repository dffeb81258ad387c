/*
 * Applies a book-list response to MainBookActivity, replacing or appending to its books according
 * to the loadingMore flag set by the refresh, reload and load-more listeners, then pushing the
 * list to headerAdapter.
 */
package com.obdera.talvivel.home.activity;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.home.entity.BookInfo;

import java.util.List;

/**
 * 请求图书列表
 */
class MainBookListCallback implements ResultCallback {

    final MainBookActivity activity;

    MainBookListCallback(MainBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        activity.showContent();

        activity.bookRecyclerView.refreshComplete(0);
        List<BookInfo> books = result.getList();
        // A non-empty page re-enables loading more; a first page replaces the list, while a later
        // page is appended to it.
        if (books != null && books.size() > 0) {
            activity.bookRecyclerView.setNoMore(false);
            if (!activity.loadingMore) {
                activity.books.clear();
                activity.books.addAll(books);
            } else {
                activity.books.addAll(books);
            }
            activity.headerAdapter.setBooks(activity.books);
            activity.headerAdapter.notifyDataSetChanged();
        } else {
            // An empty load-more page only marks the end of the list and keeps the books already
            // shown.
            if (activity.loadingMore) {
                activity.bookRecyclerView.refreshComplete(0);
                activity.bookRecyclerView.setNoMore(true);
            } else {
                // An empty first page clears the list and shows the empty state, with the server's
                // message as its tip.
                activity.bookRecyclerView.setNoMore(false);
                activity.books.clear();
                activity.headerAdapter.setBooks(activity.books);
                activity.headerAdapter.notifyDataSetChanged();

                activity.emptyTip = result.getMessage();
                activity.showEmpty();

                activity.emptyView.setVisible(false);
            }
        }
    }
}
