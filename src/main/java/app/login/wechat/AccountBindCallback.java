/*
 * Handles the server reply to an account-bind request sent by AccountBindPresenter. The reply is
 * parsed through the presenter, and the outcome is reported both on the event bus under the
 * "account_bingding" tag and through the presenter's view.
 */
package app.login.wechat;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.talvivel.login.model.entity.User;

import org.simple.eventbus.EventBus;

import app.login.ui.LoginUtils;

class AccountBindCallback implements ResultCallback {

    final AccountBindPresenter presenter;
    final String bindType;
    final int loginType;
    final String unionId;

    AccountBindCallback(AccountBindPresenter presenter, String bindType, int loginType, String unionId) {
        this.presenter = presenter;
        this.bindType = bindType;
        this.loginType = loginType;
        this.unionId = unionId;
    }

    @Override
    public void buildDataCallBack(DataResult result) {
        // A null user means the request failed or the reply carried no code, and the callback then
        // returns without posting any event.
        User user = this.presenter.parseUser(result);
        if (user == null) {
            return;
        }
        if ("1".equals(user.getCode())) {
            if ("1".equals(this.bindType)) {
                // The numeric login type is stored as text, so 2 becomes "2".
                user.setLoginType("" + this.loginType);
                user.setUnionID(this.unionId);
                this.presenter.view.saveUser(user);
                EventBus.getDefault().post(Integer.valueOf(1), "account_bingding");
            } else if ("2".equals(this.bindType)) {
                EventBus.getDefault().post(Integer.valueOf(0), "account_bingding");
            }
            LoginUtils.submitBigData(user);
        } else {
            EventBus.getDefault().post(Integer.valueOf(1), "account_bingding");
            this.presenter.view.showUser(user);
        }
    }

}
