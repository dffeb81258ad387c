/*
 * On dismissal, empties the popup's selectAddressView and drops its references to the province,
 * city and area views and to its context, so anything reading those fields afterwards sees null.
 */
package com.obdera.talvivel.estudy.view;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SelectAddressPopup popup;

    PopupDismissListener(SelectAddressPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.selectAddressView.removeAllViews();
        if (popup.provinceView != null) {
            popup.provinceView = null;
        }
        if (popup.cityView != null) {
            popup.cityView = null;
        }
        if (popup.areaView != null) {
            popup.areaView = null;
        }
        if (popup.context != null) {
            popup.context = null;
        }
    }
}
