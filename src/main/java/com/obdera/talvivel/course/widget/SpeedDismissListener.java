/*
 * Click handler that closes the given speed popup; SpeedPopup attaches it to its background view.
 */
package com.obdera.talvivel.course.widget;

import android.view.View;

class SpeedDismissListener implements View.OnClickListener {
    final SpeedPopup popup;

    SpeedDismissListener(SpeedPopup sp) {
        super();
        popup = sp;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
