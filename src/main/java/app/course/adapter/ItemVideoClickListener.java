/*
 * Passes the tapped video to VideoAdapter's videoListener field, read on each tap, and ignores
 * taps while that field is null.
 */
package app.course.adapter;

import android.view.View;

import com.obdera.talvivel.course.entity.Video;

class ItemVideoClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final Video video;

    ItemVideoClickListener(VideoAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (adapter.videoListener != null) {
            adapter.videoListener.onResult(video);
        }
    }
}
