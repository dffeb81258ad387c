/*
 * Closes the QR scan screen when its close button is clicked.
 */
package com.obdera.talvivel.app.activity;

import android.view.View;

class ScanCloseListener implements View.OnClickListener {

    final ScanQRCodeActivity activity;

    ScanCloseListener(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
