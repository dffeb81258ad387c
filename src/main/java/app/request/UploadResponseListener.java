/*
 * Receives the reply to LogUploader's second request, logs the raw body under "request", and sends
 * message 11111 to the uploader's handler whatever the body contains.
 */
package app.request;

import com.obdera.framework.log.Logger;

import com.android.volley.Response;

class UploadResponseListener implements Response.Listener<String> {
    final LogUploader uploader;

    UploadResponseListener(LogUploader logUploader) {
        uploader = logUploader;
    }

    @Override
    public void onResponse(String response) {
        Logger.debug("request", response);
        uploader.handler.sendEmptyMessage(11111);
    }
}
