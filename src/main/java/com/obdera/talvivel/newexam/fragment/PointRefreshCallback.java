package com.obdera.talvivel.newexam.fragment;

class PointRefreshCallback implements g.f.a.a.g_2 {

    final NewExamPointFragment fragment;

    PointRefreshCallback(NewExamPointFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Marks a refresh and resets paging to page 1 with size 200 before onRefresh runs.
     */
    @Override public void a() {
        fragment.isRefresh = true;
        fragment.pageIndex = 1;
        fragment.pageSize = 200;
        fragment.onRefresh();
    }
}
