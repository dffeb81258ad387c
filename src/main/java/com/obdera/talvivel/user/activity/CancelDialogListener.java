/*
 * Dialog button listener that only cancels its own dialog; the settings screen uses it as the
 * negative button of its single-storage-card prompt.
 */
package com.obdera.talvivel.user.activity;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener
{
    CancelDialogListener(SettingsActivity settingsActivity)
    {
        super();
        activity = settingsActivity;
    }

    @Override
	public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }

	final SettingsActivity activity;
}
