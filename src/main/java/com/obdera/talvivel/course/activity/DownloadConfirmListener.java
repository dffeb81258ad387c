/*
 * Confirm button handler for the mobile-data download dialog. It closes the dialog and starts
 * downloading the chosen video, reaching the activity through the owning
 * DownloadItemClickListener.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import com.obdera.framework.util.StringUtils;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.widget.ConfirmDeleteDialog;
import base.module.media.download.storage.DownloadStorage;

class DownloadConfirmListener implements View.OnClickListener {
    final DownloadItemClickListener owner;

    final ConfirmDeleteDialog dialog;

    final Video video;

    DownloadConfirmListener(DownloadItemClickListener owner, ConfirmDeleteDialog dialog, Video video) {
        this.owner = owner;
        this.dialog = dialog;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        String filePath = DownloadStorage.getStoragePath(owner.activity.activity);
        // With an empty storage path nothing starts and no message is shown. The Wi-Fi path, by
        // contrast, shows a toast before it starts.
        if (StringUtils.isNotEmpty(filePath)) {
            owner.activity.startDownload(video, filePath);
            // The adapter is given the activity's videos list again so the row redraws with its
            // new state.
            if (owner.activity.adapter != null) {
                owner.activity.adapter.setVideos(owner.activity.videos);
                owner.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
