/*
 * Reads the JSON reply for a point's video and turns it into a playback request for the holder
 * reached through its ExternalStartListener. A successful reply needs a non-empty videoID and
 * cwareID. Its start and end times go to the controller when they parse as longs, and then an HLS
 * URL built from the two ids goes to the holder's playUrl. A failed, malformed or incomplete reply
 * ends in onError, which marks the controller's URL as failed and shows its error view.
 */
package app.exam.adapter2;

import android.text.TextUtils;

import com.obdera.talvivel.course.util.HlsUrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VideoUrlObserver implements Observer<String> {
    final ExternalStartListener outer;

    VideoUrlObserver(ExternalStartListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String s) {
        try {
            JSONObject json = new JSONObject(s);
            // A missing success field counts as failure.
            if (json.optBoolean("success", false)) {
                JSONObject result = json.optJSONObject("result");
                result.optString("videoUrl");
                String startTime = result.optString("startTime");
                String endTime = result.optString("endTime");
                String videoID = result.optString("videoID");
                String cwareID = result.optString("cwareID");
                if (TextUtils.isEmpty(videoID) || TextUtils.isEmpty(cwareID)) {
                    onError(null);
                    return;
                }

                // Times are optional: a blank or non-numeric value throws here, the exception is
                // only printed, and playback still goes ahead.
                try {
                    long start = Long.valueOf(startTime);
                    long end = Long.valueOf(endTime);
                    outer.holder.playerController.setStartTime(start);
                    outer.holder.playerController.setEndTime(end);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String realUrl = HlsUrlBuilder.buildHlsUrl(cwareID, videoID, "0", "flash_g");
                outer.holder.playUrl(realUrl, "");
            } else {
                onError(null);
            }
        } catch (JSONException e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Failures found inside onNext pass null, so only JSON parse exceptions are printed.
        if (e != null) {
            e.printStackTrace();
        }
        outer.holder.playerController.setUrlError(true);
        outer.holder.playerController.showError();
    }

    @Override
    public void onComplete() {
    }
}
