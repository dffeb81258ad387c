/*
 * Resumes a login that BindPhoneCallback put off. A message whose what equals 10000 applies the
 * saved user with the callback's login type, unionId and platform code, and every message then
 * reaches the base Handler.
 */
package app.login.wechat;

import android.os.Handler;
import android.os.Message;

import com.obdera.talvivel.login.model.entity.User;

class BindPhoneHandler extends Handler {

    final BindPhoneCallback callback;
    final User user;

    BindPhoneHandler(BindPhoneCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10000) {
            this.callback.presenter.applyLoginResult(this.user, this.callback.loginType, this.callback.unionId, this.callback.platformCode);
        }
        super.handleMessage(msg);
    }

}
