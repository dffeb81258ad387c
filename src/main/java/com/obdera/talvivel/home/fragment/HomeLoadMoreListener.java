package com.obdera.talvivel.home.fragment;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * The home page comes in one piece, so there is never more to load.
 */
class HomeLoadMoreListener implements OnLoadMoreListener {

    final HomeFragment fragment;

    HomeLoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.recyclerView.setNoMore(true);
    }
}
