/*
 * Validates the bind inputs, maps the numeric login type to a platform code, and sends the
 * third-party bind request through LoginApi. The reply goes to an AccountBindCallback, which calls
 * parseUser and uses this presenter's view, so the view field is shared with that callback.
 */
package app.login.wechat;

import android.widget.Toast;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;
import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.login.model.entity.User;

import app.login.api.LoginApi;
import app.login.ui.LoginView;

public class AccountBindPresenter {

    LoginView view;

    public AccountBindPresenter(LoginView view) {
        this.view = view;
    }

    /**
     * Returns null when the request failed, when the data list is null or empty, or when its first
     * entry or that entry's code is null; otherwise it returns the first entry.
     */
    User parseUser(DataResult response) {
        if (!response.isSuccess() || response.getDataList() == null || response.getDataList().size() <= 0) {
            return null;
        }
        User user = (User) response.getDataList().get(0);
        if (user == null || user.getCode() == null) {
            return null;
        }
        return user;
    }

    public void bindAccount(int loginType, String unionId, String mobile, String passwd, String bindType) {

        if (checkBindInputs(unionId, mobile, passwd)) {
            return;
        }

        ResultCallback callback = new AccountBindCallback(this, bindType, loginType, unionId);
        String platformCode = getPlatformCode(loginType);

        LoginApi.bindThirdParty(platformCode, unionId, mobile, passwd, bindType, callback);
    }

    /**
     * Returns true when a field is missing, which tells the caller to stop. Fields are checked in
     * the order unionId, mobile, passwd, and only the first blank one gets a toast.
     */
    private boolean checkBindInputs(String unionId, String mobile, String passwd) {

        if (!StringUtils.hasText(unionId)) {
            Toast.makeText(BaseApplication.mContext, "unionID 空", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (!StringUtils.hasText(mobile)) {
            Toast.makeText(BaseApplication.mContext, "mobile 空", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (!StringUtils.hasText(passwd)) {
            Toast.makeText(BaseApplication.mContext, "passwd 空", Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }

    /**
     * Maps 1 to "qq1", 2 to "webchat1" and 3 to "weibo"; any other value leaves the empty string.
     */
    private String getPlatformCode(int loginType) {

        String platformCode = "";

        if (loginType == 1) {
            platformCode = "qq1";
        } else if (loginType == 2) {
            platformCode = "webchat1";
        } else if (loginType == 3) {
            platformCode = "weibo";
        }

        return platformCode;
    }

}
