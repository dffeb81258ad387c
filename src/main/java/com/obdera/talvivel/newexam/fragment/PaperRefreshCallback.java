package com.obdera.talvivel.newexam.fragment;

class PaperRefreshCallback implements g.f.a.a.g_2 {

    final NewExamPaperFragment fragment;

    PaperRefreshCallback(NewExamPaperFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sets hasData and resets paging to page 1 with size 200 before onRefresh runs.
     */
    @Override
    public void a() {
        fragment.hasData = true;
        fragment.pageIndex = 1;
        fragment.pageSize = 200;
        fragment.onRefresh();
    }
}
