/*
 * Click handler that closes the owning PasswordEditActivity by calling finish on it when its view
 * is tapped.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class PasswordEditCloseListener implements View.OnClickListener {

    final PasswordEditActivity activity;

    PasswordEditCloseListener(PasswordEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
