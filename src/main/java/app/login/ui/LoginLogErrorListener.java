/*
 * Volley error callback that only logs the error under the login tag, prefixed by LoginUtils.TAG;
 * LoginUtils.requestLoginTimes creates it.
 */
package app.login.ui;

import com.obdera.framework.log.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoginLogErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("login_tag", LoginUtils.TAG + "onErrorResponse" + error.toString());
    }
}
