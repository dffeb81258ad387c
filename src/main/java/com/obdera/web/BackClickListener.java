/*
 * Title-bar back button handler that steps back in web history, or closes the activity when there
 * is none, through goBackOrFinish.
 */
package com.obdera.web;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final X5JSWebActivity activity;

    BackClickListener(X5JSWebActivity x5JSWebActivity) {
        this.activity = x5JSWebActivity;
    }

    @Override
    public void onClick(View v) {
        activity.goBackOrFinish();
    }
}
