package com.obdera.talvivel.user.activity;

import android.view.View;

import com.obdera.baseui.widget.CustomDialog;

/**
 * Dismisses only the given dialog; the activity stays open.
 */
class DialogDismissClickListener implements View.OnClickListener {
    final SettingsActivity activity;
    final CustomDialog dialog;

    DialogDismissClickListener(SettingsActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
