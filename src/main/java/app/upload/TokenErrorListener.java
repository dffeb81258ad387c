/*
 * Error callback for TokenRequester's token request. It only logs the Volley error under
 * TOKEN_API_ERROR.
 */
package app.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.obdera.framework.log.Logger;

final class TokenErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError arg0) {
        Logger.error("TOKEN_API_ERROR", arg0.toString());
    }

}
