/*
 * Forwards the QR code popup's dismiss event to QrCodePopup.dismissPopup, which clears the popup
 * and activity it holds.
 */
package com.obdera.talvivel.estudy.view;

import android.widget.PopupWindow;

class QrPopupDismissListener implements PopupWindow.OnDismissListener {

    final QrCodePopup qrPopup;

    QrPopupDismissListener(QrCodePopup qrCodePopup) {
        this.qrPopup = qrCodePopup;
    }

    @Override
    public void onDismiss() {
        qrPopup.dismissPopup();
    }
}
