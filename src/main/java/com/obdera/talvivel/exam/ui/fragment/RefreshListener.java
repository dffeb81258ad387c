/*
 * Pull-to-refresh callback: sets the refreshing flag and resets paging to row 1 with page size 20
 * before requesting, so ListRefreshHandler later ends the refresh.
 */
package com.obdera.talvivel.exam.ui.fragment;

class RefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final ExamQuesAndPointListFrament fragment;
    RefreshListener(ExamQuesAndPointListFrament frag) {
        this.fragment = frag;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.fromRow = 1;
        fragment.pageSize = 20;
        fragment.requestData();
    }

}
