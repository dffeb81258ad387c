package com.obdera.talvivel.home.activity;

import g.f.a.a.g_2;

/**
 * 刷新第1页
 */
class MainBookFirstPageListener implements g_2 {

    final MainBookActivity activity;

    MainBookFirstPageListener(MainBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Clearing loadingMore makes the list callback replace books instead of appending.
        activity.loadingMore = false;
        activity.showError();
        activity.requestBooks("0", "" + activity.selectedTypeId);
    }
}
