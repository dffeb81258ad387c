/*
 * Click handler that only dismisses the popup window it was given, leaving the screen open and the
 * presenter's state as it was.
 */
package app.course.presenter;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class DialogDismissClickListener implements View.OnClickListener
{
    final CreateReceiverAddressPresenter presenter;
    final ActionPopupWindow popup;

    DialogDismissClickListener(CreateReceiverAddressPresenter presenter, ActionPopupWindow popupWindow)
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
