/*
 * Click handler that closes the owning ResetPswActivity by calling finish, regardless of which
 * view fired it.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class ResetPswCloseListener implements View.OnClickListener {

    final ResetPswActivity activity;

    ResetPswCloseListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
