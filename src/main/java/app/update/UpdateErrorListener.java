/*
 * Turns any network error of the update-check request into the callback's onFailure, which carries
 * no error detail; the requester reference is stored but never read.
 */
package app.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {
    final UpdateRequester requester;
    final UpdateCallback  callback;

    UpdateErrorListener(UpdateRequester requester, UpdateCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onFailure();
    }
}
