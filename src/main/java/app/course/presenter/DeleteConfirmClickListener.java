/*
 * Click handler for the delete dialog's confirm button: it starts the cart removal for the product
 * ids captured when the dialog was built, then dismisses the popup.
 */
package app.course.presenter;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class DeleteConfirmClickListener implements View.OnClickListener {
    final ShoppingCarPresenter presenter;
    final String productIds;
    final ActionPopupWindow dialog;

    DeleteConfirmClickListener(ShoppingCarPresenter presenter, String productIds, ActionPopupWindow dialog) {
        this.presenter = presenter;
        this.productIds = productIds;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        presenter.deleteCartItems(productIds);
        dialog.dismiss();
    }
}
