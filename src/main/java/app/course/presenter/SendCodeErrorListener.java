/*
 * Volley error callback for the SMS code request: it logs the error, closes the loading dialog
 * opened by requestVerifyCode, and reports the error text to the view.
 */
package app.course.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;
import lib.common.mvp.BasePresenter;

class SendCodeErrorListener implements Response.ErrorListener
{
    final ChangeDevicePresenter presenter;

    SendCodeErrorListener(ChangeDevicePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Logger.log(BasePresenter.TAG, error.toString());
        presenter.view.hideDialogLoadingView();
        presenter.view.sendMsgError(error.toString());
    }
}
