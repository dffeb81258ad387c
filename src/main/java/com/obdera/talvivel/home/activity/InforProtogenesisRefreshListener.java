package com.obdera.talvivel.home.activity;

import g.f.a.a.g_2;

/**
 * 下拉刷新监听
 */
class InforProtogenesisRefreshListener implements g_2 {

    final InforProtogenesisActivity activity;

    InforProtogenesisRefreshListener(InforProtogenesisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Marks a refresh so the observer clears the old list, then restarts at page 1 with 10
        // items.
        activity.isLoading = true;
        activity.pageIndex = 1;
        activity.pageSize = 10;
        activity.requestNewsData();
    }
}
