/*
 * Cancel button handler for the mobile-data download dialog that DownloadItemClickListener builds.
 * It cancels the dialog and starts nothing.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import com.obdera.talvivel.course.widget.ConfirmDeleteDialog;

class DownloadCancelListener implements View.OnClickListener {
    final DownloadItemClickListener owner;

    final ConfirmDeleteDialog dialog;

    DownloadCancelListener(DownloadItemClickListener owner, ConfirmDeleteDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
