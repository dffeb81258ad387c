package com.obdera.talvivel.home.fragment;

import android.view.View;

/**
 * A tap on the top bar brings the list back to its start.
 */
class HomeScrollTopClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeScrollTopClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recyclerView.scrollToPosition(0);
    }
}
