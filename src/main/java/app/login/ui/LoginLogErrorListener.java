package app.login.ui;

import com.obdera.framework.log.Logger;

import app.net.http.RequestError;
import app.net.http.ResponseCallbacks;

/**
 * Only logs the error; no retry or user message follows.
 */
final class LoginLogErrorListener implements ResponseCallbacks.OnError {
    @Override
    public void onErrorResponse(RequestError error) {
        Logger.error("login_tag", LoginUtils.TAG + "onErrorResponse" + error.toString());
    }
}
