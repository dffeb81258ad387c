package com.obdera.talvivel.home.fragment;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Scroll events of the home list; the list needs no reaction to them.
 */
class HomeScrollListener implements LRecyclerView.LScrollListener {

    final HomeFragment fragment;

    HomeScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrolled(int distanceX, int distanceY) {
    }

    @Override
    public void onScrollStateChanged(int state) {
    }
}
