/*
 * Click handler for the cancel button of the delete-address popup built by
 * ShippingAddressPresenter.showDeleteDialog; it only dismisses the popup and leaves the address
 * untouched.
 */
package app.course.presenter;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class CancelClickListener implements View.OnClickListener {

    final ShippingAddressPresenter presenter;
    final ActionPopupWindow dialog;

    CancelClickListener(ShippingAddressPresenter presenter, ActionPopupWindow dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
