/*
 * Sends the user to the app's settings through SearchActivity.openAppSettings, whichever dialog
 * button was pressed.
 */
package com.obdera.talvivel.search.activity;

import android.content.DialogInterface;

class OpenSettingsDialogListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;

    OpenSettingsDialogListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAppSettings();
    }
}
