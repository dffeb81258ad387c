/*
 * Click handler that closes the order-confirmation activity it was given by calling finish on it
 * whenever the bound view is tapped.
 */
package com.obdera.talvivel.estudy.activity;

import android.view.View;

class ConfirmAnOrderCloseListener implements View.OnClickListener {

    final ConfirmAnOrderActivity activity;

    ConfirmAnOrderCloseListener(ConfirmAnOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
