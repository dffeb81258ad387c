package app.login.ui;

import com.obdera.framework.log.Logger;

import app.net.http.ResponseCallbacks;

/**
 * Only logs the response; nothing is stored or acted on.
 */
final class LoginLogResponseListener implements ResponseCallbacks.OnResponse<String> {
    @Override
    public void onResponse(String response) {
        Logger.debug("login_tag", LoginUtils.TAG + "onResponse: " + response);
    }
}
