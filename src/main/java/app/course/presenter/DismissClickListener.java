/*
 * Click handler set on the delete popup's root layout, so a tap there rather than on a button
 * dismisses the popup without deleting anything.
 */
package app.course.presenter;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class DismissClickListener implements View.OnClickListener {

    final ShippingAddressPresenter presenter;
    final ActionPopupWindow dialog;

    DismissClickListener(ShippingAddressPresenter presenter, ActionPopupWindow dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
