/*
 * Click listener that reloads the news detail page by calling loadNewsPage on the activity it was
 * built with.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

/**
 * 重试点击监听
 */
class InfoH5DetailRetryClickListener implements View.OnClickListener {

    final InfoH5DetailNewAcitivty activity;

    InfoH5DetailRetryClickListener(InfoH5DetailNewAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadNewsPage();
    }
}
