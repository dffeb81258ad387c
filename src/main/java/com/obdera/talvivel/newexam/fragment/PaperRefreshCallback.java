/*
 * On pull-to-refresh, marks the paper fragment as having data, resets paging to page 1 with 200
 * items, then calls its onRefresh.
 */
package com.obdera.talvivel.newexam.fragment;

class PaperRefreshCallback implements com.github.jdsjlzx.interfaces.OnRefreshListener {

    final NewExamPaperFragment fragment;

    PaperRefreshCallback(NewExamPaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.hasData = true;
        fragment.pageIndex = 1;
        fragment.pageSize = 200;
        fragment.onRefresh();
    }
}
