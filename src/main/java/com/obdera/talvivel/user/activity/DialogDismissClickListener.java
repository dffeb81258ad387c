/*
 * View click handler that dismisses the CommonDialog given at construction, so a button inside
 * that dialog can close it; the clicked view itself is ignored.
 */
package com.obdera.talvivel.user.activity;

import android.view.View;

import com.obdera.baseui.widget.CommonDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    final CommonDialog dialog;

    DialogDismissClickListener(SettingsActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
