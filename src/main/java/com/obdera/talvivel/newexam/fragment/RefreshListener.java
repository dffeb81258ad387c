/*
 * Handles a pull-down refresh: it sets isRefreshing so RecordListObserver clears the list, then
 * reloads from the first window.
 */
package com.obdera.talvivel.newexam.fragment;

class RefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {

    final NewExamRecordFragment fragment;

    RefreshListener(NewExamRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.isRefreshing = true;
        // Resets to the first window, index 1 with size 10, whatever window earlier load-more
        // calls had advanced to.
        fragment.pageIndex = 1;
        fragment.pageSize = 10;
        fragment.loadRecords();
    }
}
