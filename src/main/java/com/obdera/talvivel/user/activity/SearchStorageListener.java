/*
 * Positive button of the single-card prompt: it cancels the dialog first, then starts the
 * background storage search through SettingsActivity.searchStorage.
 */
package com.obdera.talvivel.user.activity;

import android.content.DialogInterface;

class SearchStorageListener implements android.content.DialogInterface.OnClickListener
{
    SearchStorageListener(SettingsActivity settingsActivity)
    {
        super();
        activity = settingsActivity;
    }

    @Override
	public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        activity.searchStorage();
    }

	final SettingsActivity activity;
}
