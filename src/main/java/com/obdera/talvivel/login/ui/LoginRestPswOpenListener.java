/*
 * Click handler that opens LoginRestPswActivity through its static start method, passing the held
 * ResetPswActivity as the launching activity.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class LoginRestPswOpenListener implements View.OnClickListener {

    final ResetPswActivity activity;

    LoginRestPswOpenListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginRestPswActivity.start(activity);
    }
}
