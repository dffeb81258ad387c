/*
 * Loads the next page when the list reaches its end, by advancing the shared page number and
 * repeating the current search type and keyword.
 */
package com.obdera.talvivel.search.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    private final SearchActivity activity;

    LoadMoreListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNum++;
        activity.loadQuestions(activity.searchType, activity.keyword);
    }
}
