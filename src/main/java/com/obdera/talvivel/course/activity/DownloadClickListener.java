/*
 * Opens the download screen for the audio player's courseware, with request code 1, but only after
 * videoParts has been loaded. The video extra is the current video if there is one. Otherwise it
 * is looked up through VideoDao by the last played video's id. With neither, no video extra is
 * sent.
 */
package com.obdera.talvivel.course.activity;

import android.content.Intent;
import android.view.View;

import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.VideoDao;

class DownloadClickListener implements View.OnClickListener
{
	DownloadClickListener(CourseAudioPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.videoParts != null)
		{
			Intent intent = new Intent(activity, CourseDownLoadActivity.class);
			intent.putExtra("cware", activity.courseCw);
			intent.putExtra("videoParts", activity.videoParts);
			if (activity.currentVideo != null)
			{
				intent.putExtra("video", activity.currentVideo);
			}else if(activity.lastVideo != null){
				Video video = VideoDao.findVideo(activity.lastVideo.getVideoID(), activity.courseCw.getCwID(), "1");
				intent.putExtra("video", video);
			}

			activity.startActivityForResult(intent, 1);
		}
	}

	private final CourseAudioPlayerActivity activity;
}
