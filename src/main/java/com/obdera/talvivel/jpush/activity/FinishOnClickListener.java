/*
 * Click listener that closes the JMessageListActivity it was built with by calling finish on it.
 */
package com.obdera.talvivel.jpush.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final JMessageListActivity activity;

    FinishOnClickListener(JMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();

    }
}
