/*
 * Receives the resolved play info for one video holder. A non-empty URL clears the controller's
 * error flag and is set as the play URL; a null item, an empty URL or a reported error sets the
 * error flag and shows the error view.
 */
package app.exam.adapter2;

import android.text.TextUtils;

import app.player.offline.PlayInfoCallback;
import player.model.VideoItem;

class UrlLoadCallback implements PlayInfoCallback {
    final VideoListAdapter.VideoViewHolder holder;

    UrlLoadCallback(VideoListAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPlayInfoReady(VideoItem videoItem) {
        if (videoItem != null && !TextUtils.isEmpty(videoItem.getUrl())) {
            holder.playerController.setUrlError(false);
            holder.playerController.setPlayUrl(videoItem.getUrl());
        } else {
            // A missing URL takes the same error path, using code 0.
            onError(0);
        }
    }

    @Override
    public void onError(int errorCode) {
        holder.playerController.setUrlError(true);
        holder.playerController.showError();
    }
}
