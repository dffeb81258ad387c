/*
 * Receives the result of PasswordLoginController.login and acts on the first User in its data.
 * Code "1" saves the user, reports registration and login to the tracking helpers and creates the
 * token and registration-info providers. Any other code goes to showUser. A failed result, empty
 * data or a missing user code shows "网络错误".
 */
package app.login.wechat;

import com.obdera.framework.log.Logger;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.talvivel.login.model.entity.User;

import stats.StatsAgent;
import app.request.TokenRequestProvider;
import app.request.UserRegistInfoProvider;
import app.login.ui.LoginEventTracker;

class LoginResultCallback implements ResultCallback {
    final PasswordLoginController controller;

    LoginResultCallback(PasswordLoginController controller) {
        this.controller = controller;
    }

    public void buildDataCallBack(DataResult resultData) {
        // Continues only when the result succeeded and its data is non-null and non-empty. For
        // example, a successful result with an empty list falls to the outer error branch.
        if (!(!resultData.isSuccess() || resultData.getData() == null) && resultData.getData().size() != 0) {
            User user = (User) resultData.getData().get(0);
            if (user != null && user.getCode() != null) {
                if ("1".equals(user.getCode())) {
                    controller.loginView.saveUser(user);
                    LoginEventTracker.trackRegisterFinish(user.getMobilePhone());
                    StatsAgent.registerUser(user.getUid(), user.getMobilePhone(), user.getUserName());
                    StatsAgent.loginUser(user.getUid(), user.getUserName());
                    // An exception from either provider constructor is only logged; the user has
                    // already been saved and tracked by then.
                    try {
                        new TokenRequestProvider(user.getUid(), "1");
                        new UserRegistInfoProvider(user.getUid(), user.getUserName());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log("LOGIN_LOG_TAG", PasswordLoginController.tag + "buildDataCallBack: " + e.toString());
                    }
                } else {
                    controller.loginView.showUser(user);
                }
            } else {
                controller.loginView.showError("网络错误");
            }
        } else {
            controller.loginView.showError("网络错误");
        }

    }
}
