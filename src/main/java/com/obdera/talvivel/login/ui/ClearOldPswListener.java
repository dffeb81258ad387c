/*
 * Click handler that clears the activity's old-password field, oldPswEdit, by replacing its text
 * with an empty string.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class ClearOldPswListener implements View.OnClickListener {

    final ResetPswActivity activity;

    ClearOldPswListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.oldPswEdit.setText("");
    }
}
