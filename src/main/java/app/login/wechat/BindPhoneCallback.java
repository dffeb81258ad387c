/*
 * Handles a third-party login reply for AccountLoginController. After hiding the loading
 * indicator, it does one of three things: reports a network error, sends the user to the
 * phone-binding screen, or applies the login result directly with the stored login type, unionId
 * and platform code.
 */
package app.login.wechat;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.login.model.entity.User;
import com.obdera.talvivel.login.ui.LoginBindPhoneActivity;

class BindPhoneCallback implements ResultCallback {

    final AccountLoginController presenter;

    final int loginType;

    final String unionId;

    final String platformCode;

    BindPhoneCallback(AccountLoginController presenter, int loginType, String unionId, String platformCode) {
        this.presenter = presenter;
        this.loginType = loginType;
        this.unionId = unionId;
        this.platformCode = platformCode;
    }

    @Override
    public void buildDataCallBack(DataResult response) {
        this.presenter.loginView.hideLoading();
        if (response.isSuccess() && response.getDataList() != null && response.getDataList().size() != 0) {
            User user = (User) response.getDataList().get(0);
            if (user == null || user.getCode() == null) {
                this.presenter.loginView.showError("网络错误");
            } else if ("-5".equals(user.getBindCode()) && this.loginType != 0) {
                LoginBindPhoneActivity.setHandler(new BindPhoneHandler(this, user));
                LoginBindPhoneActivity.start(this.presenter.context, "手机绑定", user, "plate");
            } else {
                this.presenter.applyLoginResult(user, this.loginType, this.unionId, this.platformCode);
            }
        } else {
            this.presenter.loginView.showError("网络错误");
        }
    }

}
