/*
 * Click handler that clears the activity's new-password field, newPswEdit, by replacing its text
 * with an empty string.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class ClearNewPswListener implements View.OnClickListener {

    final ResetPswActivity activity;

    ClearNewPswListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.newPswEdit.setText("");
    }
}
