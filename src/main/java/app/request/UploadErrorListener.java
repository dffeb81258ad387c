package app.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reports any upload error as 101, the code LogUploader uses for every failure.
 */
class UploadErrorListener implements Response.ErrorListener {
    final LogUploader handler;

    UploadErrorListener(LogUploader logUploader) {
        handler = logUploader;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        handler.handler.sendEmptyMessage(101);
    }
}
