/*
 * Plays a video chosen in the audio player's list, saving the current video's record before
 * switching. A null result shows "课件内容异常，请检查" (courseware content error, please check) instead.
 */
package com.obdera.talvivel.course.activity;

import app.common.ui.ToastUtils;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.service.ResultListener;

class VideoLoadCallback implements ResultListener<Video>
{
	VideoLoadCallback(CourseAudioPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResult(Video item)
	{
		if(item != null)
		{
			activity.setSaveRecord();
			activity.playVideo(item);
		}else{
			ToastUtils.show(activity.activity, "课件内容异常，请检查");
		}
	}

	private final CourseAudioPlayerActivity activity;
}
