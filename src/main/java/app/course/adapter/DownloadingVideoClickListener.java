/*
 * Passes the tapped video to the downloading adapter's result listener, read on each tap, and
 * ignores taps while no listener is set.
 */
package app.course.adapter;

import android.view.View;

import com.obdera.talvivel.course.entity.Video;

class DownloadingVideoClickListener implements View.OnClickListener {
    final DownloadingAdapter adapter;
    final Video video;

    DownloadingVideoClickListener(DownloadingAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onResult(video);
        }
    }
}
