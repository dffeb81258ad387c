/*
 * Closes the SearchActivity whenever any dialog button is pressed, because the which argument is
 * ignored.
 */
package com.obdera.talvivel.search.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final SearchActivity activity;

    ExitDialogListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
