/*
 * Volley success callback for the SMS code request. It closes the loading dialog, reads code, msg
 * and codeVerify from the JSON body, and reports success or a specific error to the view.
 */
package app.course.presenter;

import org.json.JSONObject;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;
import lib.common.mvp.BasePresenter;

class SendCodeResponseListener implements Response.Listener<String>
{
    final ChangeDevicePresenter presenter;

    SendCodeResponseListener(ChangeDevicePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response)
    {
        String codeVerify = "";
        presenter.view.hideDialogLoadingView();
        Logger.log(BasePresenter.TAG, "验证码" + response);
        JSONObject json;
        String code = "";
        String msg = "";
        // optString gives an empty string for a missing key, and a body that fails to parse leaves
        // all three values empty, so both cases end in the generic send failure.
        try {
            json = new JSONObject(response);
            code = json.optString("code");
            msg = json.optString("msg");
            codeVerify = json.optString("codeVerify");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(BasePresenter.TAG, "JSONObject error");
        }
        // "1": sent, "2": server message, "-2": device unbound
        if ("1".equals(code)) {
            // On success the view receives codeVerify together with the tip.
            presenter.view.sendMsgSuccess(codeVerify, "验证码已成功发送到您的手机");
        } else if ("2".equals(code)) {
            presenter.view.sendMsgError(msg);
        } else if ("-2".equals(code)) {
            presenter.view.sendMsgError("设备已经被解绑");
        } else {
            presenter.view.sendMsgError("验证码发送失败");
        }
    }
}
