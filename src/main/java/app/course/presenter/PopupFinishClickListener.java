/*
 * Click handler for the confirmation text: it dismisses the presenter's current success popup,
 * then has the view finish the activity.
 */
package app.course.presenter;

import android.view.View;

class PopupFinishClickListener implements View.OnClickListener
{
    final AddressPopupPresenter presenter;

    PopupFinishClickListener(AddressPopupPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view)
    {
        presenter.successPopup.dismiss();
        presenter.view.finishTheActivity();
    }
}
