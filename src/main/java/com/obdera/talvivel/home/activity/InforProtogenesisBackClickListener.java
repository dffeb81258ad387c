/*
 * Click listener for the news list's back control; each click finishes the
 * InforProtogenesisActivity passed to its constructor, closing that screen.
 */
package com.obdera.talvivel.home.activity;

import android.view.View;

/**
 * 点击返回键
 */
class InforProtogenesisBackClickListener implements View.OnClickListener {

    final InforProtogenesisActivity activity;

    InforProtogenesisBackClickListener(InforProtogenesisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
