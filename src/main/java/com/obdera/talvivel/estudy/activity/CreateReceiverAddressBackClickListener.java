package com.obdera.talvivel.estudy.activity;

import android.view.View;

/**
 * Asks whether to discard the address form, using the form's root layout.
 */
class CreateReceiverAddressBackClickListener implements View.OnClickListener {

    final CreateReceiverAddressActivity activity;

    CreateReceiverAddressBackClickListener(CreateReceiverAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.showDiscardEditPopup(activity,activity.rootLayout);
    }
}
