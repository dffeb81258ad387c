/*
 * Handles load-more for the book list by setting loadingMore so results are appended, then
 * requesting from the current count plus one; with 20 books loaded, the request starts at "21".
 */
package com.obdera.talvivel.home.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * 加载更多
 */
class MainBookLoadMoreListener implements OnLoadMoreListener {

    final MainBookActivity activity;

    MainBookLoadMoreListener(MainBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadingMore = true;
        activity.bookRecyclerView.setNoMore(false);
        int currentSize = activity.books.size();
        activity.requestBooks("" + (currentSize + 1), "" + activity.selectedTypeId);
    }
}
