/*
 * Requests the next page of study records. It sets isLoadingMore so the course observer adds the
 * new rows instead of replacing the list.
 */
package com.obdera.talvivel.user.activity;

class StudyRecordLoadMoreListener implements com.github.jdsjlzx.interfaces.OnLoadMoreListener {

    final UserStudyRecordActivity activity;

    StudyRecordLoadMoreListener(UserStudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.isLoadingMore = true;
        // Both values move forward by maxPageSize. For example, after a refresh (1 and 20) with
        // maxPageSize 20, one load-more gives pageNumber 21 and pageSize 40.
        activity.pageNumber = activity.pageNumber + activity.maxPageSize;
        activity.pageSize = activity.pageSize + activity.maxPageSize;
        activity.loadRecords();
    }
}
