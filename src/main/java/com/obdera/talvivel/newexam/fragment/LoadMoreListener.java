/*
 * Handles a pull-up load on the record list by setting isLoadingMore and asking the fragment for
 * the next window of records.
 */
package com.obdera.talvivel.newexam.fragment;

class LoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {

    final NewExamRecordFragment fragment;

    LoadMoreListener(NewExamRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.isLoadingMore = true;
        // Both values move forward by one default page. For example, with a default page size of
        // 10, pageIndex 1 and pageSize 10 become 11 and 20.
        fragment.pageIndex = fragment.pageIndex + fragment.defaultPageSize;
        fragment.pageSize = fragment.pageSize + fragment.defaultPageSize;
        fragment.loadRecords();
    }
}
