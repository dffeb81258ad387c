package com.obdera.talvivel.home.fragment;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Pull to refresh loads the banner and the home page again.
 */
class HomeRefreshListener implements OnRefreshListener {

    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadBannerData();
        fragment.loadData();
    }
}
