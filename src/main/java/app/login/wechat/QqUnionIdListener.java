/*
 * Extracts the unionid from the QQ "me" reply and starts a platform-1 login with it through a new
 * AccountLoginController.
 */
package app.login.wechat;

import com.obdera.framework.log.Logger;

class QqUnionIdListener implements com.android.volley.Response.Listener<String> {
    final QqLoginController controller;

    QqUnionIdListener(QqLoginController controller) {
        this.controller = controller;
    }

    public void onResponse(String response) {
        Logger.log(controller.tag, "获取qq unionID= " + response);
        try {
            // A reply without the text "unionid" is treated as an error.
            if (!response.contains("unionid")) {
                controller.loginView.showUser(null);
                controller.loginView.showError("QQ获取信息出错！");
                return;
            }
            // Takes the text after the last colon and the part between its first pair of quotes.
            // For example, a reply ending in "unionid":"U1"} yields U1. A piece with no quote
            // throws, which lands in the catch block.
            String[] parts = response.split(":");
            String code = parts[parts.length - 1].split("\"")[1];
            AccountLoginController accountLoginController = new AccountLoginController(controller.context, controller.loginView);
            accountLoginController.loginWithUnionId(code, 1);
        } catch (Exception e) {
            controller.loginView.showUser(null);
            controller.loginView.showError("QQ获取信息出错！");
            e.printStackTrace();
        }

    }
}
