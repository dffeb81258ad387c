package com.obdera.talvivel.home.fragment;

import android.view.View;

/**
 * Retry of the fragment's error module: loads the home page again.
 */
class HomeRetryClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeRetryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
