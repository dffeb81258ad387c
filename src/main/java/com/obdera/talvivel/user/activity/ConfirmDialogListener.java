/*
 * Dialog button handler that cancels the dialog before asking the owning SettingsActivity to
 * search for storage, whichever button index it receives.
 */
package com.obdera.talvivel.user.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    ConfirmDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.searchStorage();
    }
}
