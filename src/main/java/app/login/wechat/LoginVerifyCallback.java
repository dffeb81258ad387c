/*
 * Handles the reply to LoginPresenter's remote login. A failed or empty reply, or a user with a
 * blank code, reports error -1. Otherwise the user gets the entered password and user name and
 * goes to handleLoginResult.
 */
package app.login.wechat;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.login.model.entity.User;

class LoginVerifyCallback implements ResultCallback {

    final LoginPresenter presenter;

    final String password;

    final String userName;

    LoginVerifyCallback(LoginPresenter presenter, String password, String userName) {
        this.presenter = presenter;
        this.password = password;
        this.userName = userName;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        if (!result.isSuccess() || result.getDataList() == null || result.getDataList().size() == 0) {
            this.presenter.onLoginError(-1);
            return;
        }
        User user = (User) result.getDataList().get(0);
        if (user == null || (!StringUtils.hasText(user.getCode()))) {
            this.presenter.onLoginError(-1);
        } else {
            // Overwriting the credentials makes handleLoginResult save what the user typed into
            // Preference.
            user.setUserPsw(this.password);
            user.setUserName(this.userName);
            this.presenter.handleLoginResult(user);
        }
    }

}
