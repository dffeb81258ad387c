package com.obdera.talvivel.user.activity;

class StudyRecordLoadMoreListener implements g.f.a.a.e_2 {

    final UserStudyRecordActivity activity;

    StudyRecordLoadMoreListener(UserStudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        activity.isRefreshing = true;
        activity.pageNumber = activity.pageNumber + activity.maxPageSize;
        activity.pageSize = activity.pageSize + activity.maxPageSize;
        activity.loadRecords();
    }
}
