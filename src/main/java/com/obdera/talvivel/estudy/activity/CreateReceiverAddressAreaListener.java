package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * Opens the area picker for the address form, using the form's root layout.
 */
class CreateReceiverAddressAreaListener implements View.OnClickListener {

    final CreateReceiverAddressActivity activity;

    CreateReceiverAddressAreaListener(CreateReceiverAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.showAddressPopup(activity,activity.rootLayout);
    }
}
