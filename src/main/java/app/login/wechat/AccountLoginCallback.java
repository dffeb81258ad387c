/*
 * Handles the reply to an account login request. The controller's loading indicator is hidden
 * first on every path. A failed or empty reply, or a user with a blank code, shows a network
 * error; otherwise the user gets the entered credentials and goes to
 * AccountLoginController.dispatchUserResponse.
 */
package app.login.wechat;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.login.model.entity.User;

class AccountLoginCallback implements ResultCallback {

    final AccountLoginController presenter;

    final String password;

    final String userName;

    AccountLoginCallback(AccountLoginController presenter, String password, String userName) {
        this.presenter = presenter;
        this.password = password;
        this.userName = userName;
    }

    @Override
    public void buildDataCallBack(DataResult result) {

        this.presenter.loginView.hideLoading();

        if (!result.isSuccess() || result.getDataList() == null || result.getDataList().size() == 0) {
            this.presenter.loginView.showError("网络错误");
            return;
        }
        User user = (User) result.getDataList().get(0);
        if (user == null || (!StringUtils.hasText(user.getCode()))) {
            this.presenter.loginView.showError("网络错误");
        } else {
            // The entered password and user name replace whatever the server returned for them.
            user.setUserPsw(this.password);
            user.setUserName(this.userName);
            AccountLoginController.dispatchUserResponse(this.presenter, user, this.presenter.loginView);
        }

    }

}
