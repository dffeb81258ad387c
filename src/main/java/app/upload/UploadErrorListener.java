/*
 * Turns a Volley failure of the file-address upload into empty message 105 on the LogUploader's
 * handler. This is the same code the other upload failure paths send.
 */
package app.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorListener implements Response.ErrorListener {

    final LogUploader uploader;

    UploadErrorListener(LogUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        uploader.handler.sendEmptyMessage(105);
    }
}
