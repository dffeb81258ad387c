/*
 * Cancel-button handler for a ShoppingCarPresenter popup: a click only dismisses the popup it was
 * built with.
 */
package app.course.presenter;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class ShoppingPopupCancelListener implements View.OnClickListener {

    final ShoppingCarPresenter presenter;
    final ActionPopupWindow popup;

    ShoppingPopupCancelListener(ShoppingCarPresenter presenter, ActionPopupWindow popup) {
        this.presenter = presenter;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
