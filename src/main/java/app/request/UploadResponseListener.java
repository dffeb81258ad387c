package app.request;

import com.obdera.framework.log.Logger;

import g.b.a.t;

/**
 * Logs the response and reports 11111, the only success message LogUploader's handler receives.
 */
class UploadResponseListener implements t.c_2<String> {
    final LogUploader handler;

    UploadResponseListener(LogUploader logUploader) {
        handler = logUploader;
    }

    @Override
    public void a(String response) {
        Logger.debug("request", response);
        handler.handler.sendEmptyMessage(11111);
    }
}
