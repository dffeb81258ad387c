/*
 * Click handler that finishes the owning SettingsActivity without setting a result, whatever view
 * was tapped.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    FinishClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
