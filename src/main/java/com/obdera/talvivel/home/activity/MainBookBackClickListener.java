/*
 * Click listener for the book screen's back control; each click finishes the MainBookActivity it
 * was created with.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

/**
 * 返回点击监听
 */
class MainBookBackClickListener implements View.OnClickListener {

    final MainBookActivity activity;

    MainBookBackClickListener(MainBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
