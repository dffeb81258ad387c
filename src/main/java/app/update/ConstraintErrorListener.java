package app.update;

import g.b.a.t;
import g.b.a.y;

/**
 * Network errors from the update request reach the callback as onFailure, like a bad response
 * code.
 */
class ConstraintErrorListener implements t.b_2 {
    final UpdateRequester requester;
    final UpdateCallback  callback;

    ConstraintErrorListener(UpdateRequester paramUpdateRequester, UpdateCallback paramUpdateCallback) {
        this.requester = paramUpdateRequester;
        this.callback = paramUpdateCallback;
    }

    @Override
    public void a(y paramVolleyError) {
        this.callback.onFailure();
    }
}
