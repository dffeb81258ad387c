package com.obdera.talvivel.login.ui;

import android.view.View;

/**
 * Title bar back button of the account binding screen: closes the screen.
 */
class LoginBindingBackListener implements View.OnClickListener {

    final LoginBindingActivity activity;

    LoginBindingBackListener(LoginBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
