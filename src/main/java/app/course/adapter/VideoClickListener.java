/*
 * Forwards a tap on a download row to the adapter's videoListener with the video bound to that
 * row. Without a listener, the tap is ignored.
 */
package app.course.adapter;

import android.view.View;

import com.obdera.talvivel.course.entity.Video;

class VideoClickListener implements View.OnClickListener {
    final Video           video;
    final DownloadAdapter adapter;

    VideoClickListener(DownloadAdapter adapter, Video video) {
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
