/*
 * Handles a tap on a row of the download list. In edit mode the tap toggles the video's checked
 * flag and keeps the activity's checkedCount in step. Otherwise the tap stops a download the
 * manager already holds, or starts one for a video whose status is 4, asking first when the device
 * is not on Wi-Fi. Every tap outside edit mode ends by posting UPDATE_DOWNLOAD, which
 * CourseDownloadHandler turns into clearSelection.
 */
package com.obdera.talvivel.course.activity;

import android.content.Context;

import com.obdera.framework.util.NetworkUtils2;
import com.obdera.framework.util.StringUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.ResultListener;
import com.obdera.talvivel.course.widget.ConfirmDeleteDialog;
import app.media.DownloadSettings;
import base.module.media.download.storage.DownloadStorage;
import base.module.download.task.DownloadKey;

class DownloadItemClickListener implements ResultListener<Video> {
    final CourseUserDownloadctivity activity;

    DownloadItemClickListener(CourseUserDownloadctivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Video video) {
        if (activity.editMode) {
            // The count moves by one per toggle. For example, checking two rows and then
            // unchecking one leaves checkedCount at 1.
            if (video.isChecked()) {
                video.setChecked(false);
                activity.checkedCount--;
            } else {
                video.setChecked(true);
                activity.checkedCount++;
            }
            activity.updateSelectionCount();
        } else {
            // The key is cwID, videoID and mediaType. It is set on the video before stop, just as
            // in DownloadingDeleteThread.
            DownloadKey downloadKey = new DownloadKey(video.getCwID(), video.getVideoID(), activity
                    .mediaType);
            DownloadStorage.saveVideo(video);
            video.setDownloadIndex(downloadKey);
            // A key the manager already holds means the tap stops that task. No new download
            // starts in this branch.
            if (activity.downloadManager.getDownloadKeys().contains(downloadKey)) {
                activity.downloadManager.stop(video);
                if (activity.adapter != null) {
                    activity.adapter.setVideos(activity.videos);
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                // Only status 4 starts a download. Any other status that the manager does not hold
                // leaves the tap with no effect beyond the final message.
                if (video.getDownloadStatus() == 4) {
                    if (!NetworkUtils2.isWifi(activity.activity)) {
                        // On mobile data, when the download check setting is on, the Wi-Fi tip is
                        // shown instead of downloading. When it is off, a confirm dialog lets the
                        // user continue over mobile data.
                        if (DownloadSettings.getInstance().isDownloadCheck()) {
                            activity.showWifiDownloadTip();
                        } else {
                            final ConfirmDeleteDialog dialog = new ConfirmDeleteDialog(activity.activity);
                            dialog.show();
                            ConfirmDeleteDialog.ConfirmDeleteView contentView = dialog.getContentView();
                            contentView.titleView.setText("请确认");
                            contentView.messageView.setText("您将使用流量进行下载，请确认是否继续");
                            contentView.cancelView.setText("取消");
                            contentView.confirmView.setText("继续下载");
                            // Both buttons get the dialog so they can close it. The confirm button
                            // also gets this video to download.
                            contentView.cancelView.setOnClickListener(new DownloadCancelListener(this, dialog));
                            contentView.confirmView.setOnClickListener(new DownloadConfirmListener(this, dialog, video));

                        }
                    } else {
                        String filePath = DownloadStorage.getStoragePath(activity.activity);
                        // An empty storage path skips the download without any message.
                        if (StringUtils.isNotEmpty(filePath)) {
                            ToastUtils.showText((Context) activity, (CharSequence) "开始下载");
                            activity.startDownload(video, filePath);
                            if (activity.adapter != null) {
                                activity.adapter.setVideos(activity.videos);
                                activity.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
            activity.handler.sendEmptyMessage(CourseUserDownloadctivity.UPDATE_DOWNLOAD);
        }
    }
}
