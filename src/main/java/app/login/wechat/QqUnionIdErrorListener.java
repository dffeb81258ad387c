package app.login.wechat;

import com.obdera.framework.log.Logger;

import g.b.a.y;

class QqUnionIdErrorListener implements g.b.a.t.b_2 {
    final QqLoginController controller;

    QqUnionIdErrorListener(QqLoginController controller) {
        this.controller = controller;
    }

    public void a(y volleyError) {
        controller.loginView.showUser(null);
        controller.loginView.showError("QQ获取信息失败！");
        Logger.log("login_tag", controller.tag + "onErrorResponse: " + volleyError.getMessage());
    }
}
