/*
 * Pull-to-refresh for study records. It resets paging to pageNumber 1 and pageSize 20, then
 * reloads both the header counts and the record list.
 */
package com.obdera.talvivel.user.activity;

class StudyRecordRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {

    final UserStudyRecordActivity activity;

    StudyRecordRefreshListener(UserStudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The flag is set before the loads so the course observer clears the old rows when new
        // ones arrive.
        activity.isRefreshing = true;
        activity.pageNumber = 1;
        activity.pageSize = 20;
        activity.getStudyRecordHeadData();
        activity.loadRecords();
    }
}
