/*
 * Logs the error of a login verification-code request at debug level and does nothing else.
 */
package app.login.wechat;

import com.obdera.framework.log.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginCodeErrorListener implements Response.ErrorListener {
    final RegisterDataController controller;

    LoginCodeErrorListener(RegisterDataController controller) {
        this.controller = controller;
    }

    /**
     * The button and countdown are left untouched here.
     */
    public void onErrorResponse(VolleyError arg) {
        Logger.debug(RegisterDataController.tag, arg.toString());
    }
}
