/*
 * Click listener that hands every back tap to its activity's goBackOrFinish; the activity is fixed
 * at construction.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class BindPhoneBackListener implements View.OnClickListener {

    final LoginBindPhoneActivity activity;

    BindPhoneBackListener(LoginBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBackOrFinish();
    }
}
