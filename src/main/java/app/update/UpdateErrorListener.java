package app.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network errors from the update request reach the callback as onFailure, like a bad response
 * code.
 */
class UpdateErrorListener implements Response.ErrorListener {
    final UpdateRequester requester;
    final UpdateCallback  callback;

    UpdateErrorListener(UpdateRequester paramUpdateRequester, UpdateCallback paramUpdateCallback) {
        this.requester = paramUpdateRequester;
        this.callback = paramUpdateCallback;
    }

    @Override
    public void onErrorResponse(VolleyError paramVolleyError) {
        this.callback.onFailure();
    }
}
