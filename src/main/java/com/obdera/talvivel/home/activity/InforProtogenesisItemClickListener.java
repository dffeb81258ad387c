/*
 * Handles a tap on a news row by looking up the item at that position in the activity's shared
 * newsList and opening its detail view together with the tapped title.
 */
package com.obdera.talvivel.home.activity;

import android.widget.TextView;

import com.obdera.talvivel.home.entity.HomeNews;

import talvivel.ui.adapter.NewsAdapter;

/**
 * 点击事件监听
 */
class InforProtogenesisItemClickListener implements NewsAdapter.OnNewsClickListener {

    final InforProtogenesisActivity activity;

    InforProtogenesisItemClickListener(InforProtogenesisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewsClick(int position, TextView newsTitle) {
        // Taps that arrive while newsList is empty are ignored; otherwise position must index into
        // newsList, and its elements must be HomeNews.ListBean for the cast below.
        if (activity.newsList.size() > 0) {
            HomeNews.ListBean listBean = (HomeNews.ListBean) activity.newsList.get(position);
            activity.openNewsDetail(listBean, newsTitle);
        }
    }
}
