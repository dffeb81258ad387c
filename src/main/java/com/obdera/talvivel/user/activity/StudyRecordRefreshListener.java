package com.obdera.talvivel.user.activity;

class StudyRecordRefreshListener implements g.f.a.a.g_2 {

    final UserStudyRecordActivity activity;

    StudyRecordRefreshListener(UserStudyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.isLoadingMore = true;
        activity.pageNumber = 1;
        activity.pageSize = 20;
        activity.getStudyRecordHeadData();
        activity.loadRecords();
    }
}
