/*
 * Passes ImgUploadThread's results to the UI thread of the holder's activity. On success it runs
 * SuccessRunnable with the uploaded items; on failure it runs ErrorRunnable with the message.
 */
package newexam.subjective.view;

import android.app.Activity;

import app.exam.upload.ImgUploadThread;

import java.util.List;
import java.util.Map;

class PicUploadThread extends ImgUploadThread {
    final PicUploadCallback uploadCallback;

    PicUploadThread(PicUploadCallback uploadCallback, List selectedMedia, Map params) {
        super(selectedMedia, params);
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onAllUploaded(List<String> allItems) {
        ((Activity) uploadCallback.holder.context).runOnUiThread(new SuccessRunnable(this, allItems));
        // The flag inherited from ImgUploadThread is set after the success runnable has been
        // queued.
        cancelled = true;
    }

    @Override
    public void onUploadError(String errorMessage) {
        ((Activity) uploadCallback.holder.context).runOnUiThread(new ErrorRunnable(this, errorMessage));
    }
}
