/*
 * Closes VersionActivity on any click on the view this listener is attached to, by calling
 * finish() on the activity given to the constructor.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;

class VersionCloseClickListener implements View.OnClickListener {

    final VersionActivity activity;

    VersionCloseClickListener(VersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
