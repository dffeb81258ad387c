package com.obdera.talvivel.home.fragment;

import android.view.View;

/**
 * A tap on the top bar brings the list back to its start.
 */
class HomeClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recyclerView.scrollToPosition(0);
    }
}
