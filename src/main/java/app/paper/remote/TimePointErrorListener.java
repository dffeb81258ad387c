/*
 * Logs a failed time point request under the owner's log tag; unlike a parse failure, it does not
 * fall back to the local timepoint.xml file.
 */
package app.paper.remote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class TimePointErrorListener implements Response.ErrorListener {
    final TimePointRequest owner;

    TimePointErrorListener(TimePointRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Logger.error(owner.logTag, volleyError.toString());
    }
}
