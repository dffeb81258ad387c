/*
 * Deletes the checked local videos on a worker thread. For each checked one it removes the
 * download record and, when a download path is set, the file at that path. It then reloads the
 * list, tells the activity's handler to refresh, and closes the progress dialog.
 */
package com.obdera.talvivel.course.activity;

import android.app.ProgressDialog;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.DownloadVideoDao;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StringUtils;

import java.util.Iterator;

class LocalVideoDeleteThread extends Thread {
    final CourseLocalVideoActivity activity;
    final ProgressDialog dialog;

    LocalVideoDeleteThread(CourseLocalVideoActivity localVideoActivity, ProgressDialog progressDialog) {
        activity = localVideoActivity;
        dialog = progressDialog;
    }

    @Override
    public void run() {
        Iterator iterator = activity.videos.iterator();
        // The do-while with an early break makes one pass over the whole list; unchecked videos
        // are skipped untouched.
        do {
            if (!iterator.hasNext())
                break;
            Video video = (Video) iterator.next();
            if (video.isChecked()) {
                DownloadVideoDao.deleteDownload(video.getCwID(), video.getVideoID(), activity.mediaType);
                if (StringUtils.isNotEmpty(video.getDownloadPath()))
                    FileUtils.delete(video.getDownloadPath());
            }
        } while (true);
        // The selection count is reset and the list is replaced by a fresh query, so removed
        // entries drop out. UPDATE_DOWNLOAD_DEL lets the handler redraw, and the deleting flag is
        // cleared only after the dialog is cancelled.
        activity.selectedCount = 0;
        activity.videos = DownloadVideoDao.getDownloadedVideos(activity.courseCw.getCwID(), activity.mediaType);
        activity.handler.sendEmptyMessage(CourseLocalVideoActivity.UPDATE_DOWNLOAD_DEL);
        dialog.cancel();
        activity.deleting = false;
    }
}
