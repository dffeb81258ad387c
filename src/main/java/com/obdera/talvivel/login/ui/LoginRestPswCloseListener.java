/*
 * Click handler that closes the owning LoginRestPswActivity by calling finish on it, whichever
 * view was clicked.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class LoginRestPswCloseListener implements View.OnClickListener {

    final LoginRestPswActivity activity;

    LoginRestPswCloseListener(LoginRestPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
