package app.login.wechat;

import com.obdera.framework.log.Logger;

import g.b.a.y;

class LoginCodeErrorListener implements g.b.a.t.b_2 {
    final RegisterDataController controller;

    LoginCodeErrorListener(RegisterDataController controller) {
        this.controller = controller;
    }

    public void a(y arg) {
        Logger.debug(RegisterDataController.tag, arg.toString());
    }
}
