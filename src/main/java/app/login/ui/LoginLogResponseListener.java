/*
 * Volley success callback that only logs the response body, prefixed by LoginUtils.TAG.
 */
package app.login.ui;

import com.obdera.framework.log.Logger;

import com.android.volley.Response;

final class LoginLogResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String response) {
        Logger.debug("login_tag", LoginUtils.TAG + "onResponse: " + response);
    }
}
