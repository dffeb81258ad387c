/*
 * Close handler that dismisses whatever popup the presenter's buyChannelPopup field holds when the
 * tap arrives.
 */
package app.course.presenter;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener
{
    final AddressPopupPresenter presenter;

    PopupCloseClickListener(AddressPopupPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view)
    {
        presenter.buyChannelPopup.dismiss();
    }
}
