/*
 * Click handler that closes the given popup and then asks the presenter's view to finish its
 * activity, so one tap both removes the popup and leaves the screen.
 */
package app.course.presenter;

import android.view.View;

import com.obdera.talvivel.estudy.view.ActionPopupWindow;

class ActivityFinishClickListener implements View.OnClickListener
{
    final CreateReceiverAddressPresenter presenter;
    final ActionPopupWindow popup;

    ActivityFinishClickListener(CreateReceiverAddressPresenter presenter, ActionPopupWindow popupWindow)
    {
        this.presenter = presenter;
        popup = popupWindow;
    }

    @Override
    public void onClick(View v)
    {
        popup.dismiss();
        presenter.view.finishActivity();
    }
}
