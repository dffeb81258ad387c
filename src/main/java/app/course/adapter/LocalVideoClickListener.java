/*
 * Passes the tapped video to the local video adapter's result listener, read on each tap, and
 * ignores taps while it is unset.
 */
package app.course.adapter;

import android.view.View;

import com.obdera.talvivel.course.entity.Video;

class LocalVideoClickListener implements View.OnClickListener {
    final LocalVideoAdapter adapter;
    final Video video;

    LocalVideoClickListener(LocalVideoAdapter adapter, Video video) {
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
