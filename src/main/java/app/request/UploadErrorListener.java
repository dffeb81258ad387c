/*
 * Forwards any network error of the LogRequest built by LogUploader to that uploader's handler as
 * message 101, the same message its other failure paths send.
 */
package app.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorListener implements Response.ErrorListener {
    final LogUploader uploader;

    UploadErrorListener(LogUploader logUploader) {
        uploader = logUploader;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        uploader.handler.sendEmptyMessage(101);
    }
}
