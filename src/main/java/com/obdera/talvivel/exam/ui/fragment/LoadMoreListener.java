/*
 * Load-more callback: flags loading and grows both fromRow and pageSize by 20 before requesting
 * again; after a refresh at (1, 20) the next call requests (21, 40).
 */
package com.obdera.talvivel.exam.ui.fragment;

class LoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {
    final ExamQuesAndPointListFrament fragment; 
    LoadMoreListener(ExamQuesAndPointListFrament frag) {
        this.fragment = frag;
    }

    @Override
    public void onLoadMore() {
        fragment.loadingMore = true;
        fragment.fromRow = fragment.fromRow + 20;
        fragment.pageSize = fragment.pageSize + 20;
        fragment.requestData();
    }
}
