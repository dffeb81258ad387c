/*
 * Handles the answer to the WeChat access-token request issued by WxLoginController and continues
 * the login with the returned union id. A transport error, a code other than "1", an empty or
 * absent unionid, or malformed JSON each ends in showing LoginPromptTexts.infoError on the
 * controller's view.
 */
package app.login.wechat;

import com.obdera.framework.net.request.MapRequest;
import com.obdera.framework.log.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import login.event.LoginPromptTexts;

class WxAccessTokenRequest extends MapRequest {
    final WxLoginController controller;

    WxAccessTokenRequest(WxLoginController controller, int method, String url, Map params) {
        super(method, url, params);
        this.controller = controller;
    }

    @Override
    public void onError(String message) {
        Logger.error(controller.tag, "获取失败" + message);
        controller.loginView.showError(LoginPromptTexts.infoError);
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String code = obj.optString("code");
            String unionId = obj.optString("unionid", "");
            // On success, a new AccountLoginController built from the controller's context and
            // view takes over, with 2 as the second argument.
            if ("1".equals(code) && !"".equals(unionId)) {
                new AccountLoginController(controller.context, controller.loginView)
                        .loginWithUnionId(unionId, 2);
            } else {
                controller.loginView.showError(LoginPromptTexts.infoError);
            }
        } catch (JSONException e) {
            // A malformed response prints the trace and shows an error on the view.
            e.printStackTrace();
            controller.loginView.showError(LoginPromptTexts.infoError);
        }
    }
}
