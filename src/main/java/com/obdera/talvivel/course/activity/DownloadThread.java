/*
 * Background worker that queues downloads for every checked video in the download screen's parts.
 * Each video gets a DownloadKey made of the courseware id, the video id and the media type. Videos
 * whose key is already among the manager's task keys are skipped, so no task is queued twice. When
 * the loop ends, the screen is told to refresh, the progress dialog is closed and the downloading
 * flag is cleared.
 */
package com.obdera.talvivel.course.activity;

import android.app.ProgressDialog;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.entity.VideoPart;

import base.module.download.task.DownloadKey;

class DownloadThread extends Thread
{
	final String savePath;
	final ProgressDialog dialog;
	DownloadThread(CourseDownLoadActivity activity, String savePath, ProgressDialog dialog)
	{
		this.activity = activity;
		this.savePath = savePath;
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		for (VideoPart part : activity.videoParts)
		{
			for (Video video : part.getVideos())
			{
				DownloadKey info = new DownloadKey(activity.courseCw.getCwID(), video.getVideoID(),
						String.valueOf(activity.mediaType));
				if (video.isChecked() && !activity.downloadManager.getTaskKeys().contains(info))
				{
					video.setDownloadIndex(info);
					// Status 0 starts a fresh download and status 4 resumes one; a video with any
					// other status is left alone.
					if (video.getDownloadStatus() == 0)
					{
						activity.downloadVideo(part, video, savePath, activity.mediaType);
					}else if(video.getDownloadStatus() == 4){
						activity.resumeDownload(video, savePath);
					}
				}
			}
		}
		activity.handler.sendEmptyMessage(CourseDownLoadActivity.UPDATE_DOWNLOAD);
		dialog.cancel();
		activity.downloading = false;
	}

	private final CourseDownLoadActivity activity;
}
