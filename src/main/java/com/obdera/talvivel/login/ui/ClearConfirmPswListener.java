/*
 * Click handler that empties the activity's confirm-password field, newPswReEdit, by setting its
 * text to an empty string.
 */
package com.obdera.talvivel.login.ui;

import android.view.View;

class ClearConfirmPswListener implements View.OnClickListener {

    final ResetPswActivity activity;

    ClearConfirmPswListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.newPswReEdit.setText("");
    }
}
