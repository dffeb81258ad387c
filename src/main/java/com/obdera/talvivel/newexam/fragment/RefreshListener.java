package com.obdera.talvivel.newexam.fragment;

/**
 * Pull-to-refresh handler: restarts paging from the first page before reloading.
 */
class RefreshListener implements g.f.a.a.g_2 {

    final NewExamRecordFragment fragment;

    RefreshListener(NewExamRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // The flag is set first so the observer clears the old list instead of appending.
        fragment.isRefreshing = true;
        fragment.pageIndex = 1;
        fragment.pageSize = 10;
        fragment.loadRecords();
    }
}
