/*
 * Click listener for the error view's retry button; it reruns initData on the JMessageListActivity
 * it was built with.
 */
package com.obdera.talvivel.jpush.activity;

import android.view.View;

class RetryOnClickListener implements View.OnClickListener {
    final JMessageListActivity activity;

    RetryOnClickListener(JMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.initData();

    }
}
