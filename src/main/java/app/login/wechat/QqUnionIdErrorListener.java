/*
 * Handles a failed QQ unionid request by clearing the shown user, showing "QQ获取信息失败！" and logging
 * the error message.
 */
package app.login.wechat;

import com.obdera.framework.log.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class QqUnionIdErrorListener implements Response.ErrorListener {
    final QqLoginController controller;

    QqUnionIdErrorListener(QqLoginController controller) {
        this.controller = controller;
    }

    /**
     * Runs on the Volley response thread, not inside the QqLoginController instance.
     */
    public void onErrorResponse(VolleyError volleyError) {
        controller.loginView.showUser(null);
        controller.loginView.showError("QQ获取信息失败！");
        Logger.log("login_tag", controller.tag + "onErrorResponse: " + volleyError.getMessage());
    }
}
