/*
 * Passes a non-null response stream to TimePointRequest.parseTimePoints; a null body is dropped
 * without an event or a fallback.
 */
package app.paper.remote;

import com.android.volley.Response;

import java.io.InputStream;

class TimePointSuccessListener implements Response.Listener<InputStream> {
    final TimePointRequest owner;

    TimePointSuccessListener(TimePointRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(InputStream inputStream) {
        if (inputStream != null) {
            owner.parseTimePoints(inputStream);
        }
    }
}
