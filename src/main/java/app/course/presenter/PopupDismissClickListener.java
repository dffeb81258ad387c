/*
 * Click handler whose only action is to dismiss the popup window passed to its constructor; the
 * activity stays open.
 */
package app.course.presenter;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class PopupDismissClickListener implements View.OnClickListener
{
    final CreateReceiverAddressPresenter presenter;
    final ActionPopupWindow popup;

    PopupDismissClickListener(CreateReceiverAddressPresenter presenter, ActionPopupWindow popupWindow)
    {
        this.presenter = presenter;
        popup = popupWindow;
    }

    @Override
    public void onClick(View v)
    {
        popup.dismiss();
    }
}
