/*
 * Dialog button handler that cancels the dialog whichever button index it gets, and leaves the
 * SettingsActivity untouched.
 */
package com.obdera.talvivel.user.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    DialogCancelListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
