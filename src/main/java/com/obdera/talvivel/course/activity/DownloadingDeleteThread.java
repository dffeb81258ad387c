/*
 * Deletes every checked video from the in-progress download list on its own thread. For each
 * checked video, the running task is stopped if the manager holds its key, then its record is
 * deleted and its task removed. Afterwards the selection state is reset, the list is reloaded from
 * DownloadVideoDao, and UPDATE_DOWNLOAD_DEL tells the handler to redraw.
 */
package com.obdera.talvivel.course.activity;

import android.app.ProgressDialog;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.DownloadVideoDao;
import base.module.download.task.DownloadKey;

import java.util.Iterator;

class DownloadingDeleteThread extends Thread {
	final ProgressDialog progressDialog;

	final CourseUserDownloadctivity activity;

	DownloadingDeleteThread(CourseUserDownloadctivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		Iterator<Video> iterator = activity.videos.iterator();
		while (iterator.hasNext()) {
			Video video = iterator.next();
			DownloadKey indexKey = new DownloadKey(video.getCwID(), video
					.getVideoID(), activity.mediaType);
			if (video.isChecked()) {
				if (activity.downloadManager.getDownloadKeys().contains(indexKey)) {
					video.setDownloadIndex(indexKey);
					activity.downloadManager.stop(video);
				}
				DownloadVideoDao.deleteDownload(video.getCwID(), video
						.getVideoID(), activity.mediaType);
				activity.downloadManager.remove(video);
			}
		}
		// The count is reset only after the loop, so the loop itself still reads each video's
		// checked flag.
		activity.checkedCount = 0;
		activity.videos = DownloadVideoDao.getDownloadingVideos(
				activity.courseCw.getCwID(), activity.mediaType);
		activity.handler.sendEmptyMessage(CourseUserDownloadctivity.UPDATE_DOWNLOAD_DEL);
		progressDialog.cancel();
		// deleting is cleared last, once the new list is in place and the dialog has closed.
		activity.deleting = false;
		activity.allChecked = false;
	}
}
