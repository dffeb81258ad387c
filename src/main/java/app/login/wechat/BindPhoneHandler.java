package app.login.wechat;

import android.os.Handler;
import android.os.Message;

import com.obdera.talvivel.login.model.entity.User;

class BindPhoneHandler extends Handler {

    final BindPhoneCallback outer;
    final User user;

    BindPhoneHandler(BindPhoneCallback outer, User user) {
        this.outer = outer;
        this.user = user;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10000) {
            this.outer.presenter.applyLoginResult(this.user, this.outer.loginType, this.outer.unionId, this.outer.password);
        }
        super.handleMessage(msg);
    }

}
