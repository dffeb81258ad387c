/*
 * Click listener that forwards any tap on its view to the given VerificationActivity's
 * onBackPressed.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final VerificationActivity activity;

    BackClickListener(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
