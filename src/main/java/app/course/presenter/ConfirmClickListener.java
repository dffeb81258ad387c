/*
 * Click handler for the confirm button of the delete-address popup. It closes the popup first and
 * then asks ShippingAddressPresenter to delete the address whose id it was given.
 */
package app.course.presenter;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class ConfirmClickListener implements View.OnClickListener {

    final ShippingAddressPresenter presenter;
    final ActionPopupWindow dialog;
    final String text;

    ConfirmClickListener(ShippingAddressPresenter presenter, ActionPopupWindow dialog, String text) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.text = text;  //地址 id
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        presenter.deleteAddress(text);
    }
}
