package app.request;

import g.b.a.t;
import g.b.a.y;

/**
 * Reports any upload error as 101, the code LogUploader uses for every failure.
 */
class UploadErrorListener implements t.b_2 {
    final LogUploader handler;

    UploadErrorListener(LogUploader logUploader) {
        handler = logUploader;
    }

    @Override
    public void a(y volleyError) {
        handler.handler.sendEmptyMessage(101);
    }
}
