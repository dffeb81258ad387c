/*
 * Shares the course from the audio player, using the current video's name and id, the courseware
 * id and the course logo. With no current video, it falls back to the first video of the first
 * part, checking each level for null or empty first. If no such video exists, the click does
 * nothing.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import com.obdera.talvivel.course.entity.Video;

class ShareClickListener implements View.OnClickListener
{
	ShareClickListener(CourseAudioPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.currentVideo != null)
		{
			activity.courseListWidget.shareCourse(activity.currentVideo.getVideoName(),
					activity.courseCw.getCwID(), activity.currentVideo.getVideoID(), activity.courseInfo.getLogo());
		}
		else if (activity.videoParts != null && !activity.videoParts.isEmpty()
				&& activity.videoParts.get(0).getVideos() != null && !activity.videoParts.get(0).getVideos().isEmpty())
		{
			Video video = activity.videoParts.get(0).getVideos().get(0);
			if (video != null)
			{
				activity.courseListWidget.shareCourse(video.getVideoName(), activity.courseCw.getCwID(),
						video.getVideoID(), activity.courseInfo.getLogo());
			}
		}
	}

	private final CourseAudioPlayerActivity activity;
}
