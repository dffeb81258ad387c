/*
 * A click listener that finishes the LoginBindPhoneActivity it was built with.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class BindPhoneFinishListener implements View.OnClickListener {

    final LoginBindPhoneActivity activity;

    BindPhoneFinishListener(LoginBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
