/*
 * Play/pause button of the course audio player. Pausing sets the primary icon to vd_btn_zt and
 * saves the listening record. Resuming sets it to vd_btn_bf and marks the start time of the new
 * play span. Clicks do nothing while musicService is null.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import com.talrivel.talvivel.R;

class PlayPauseClickListener implements View.OnClickListener
{
	PlayPauseClickListener(CourseAudioPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.musicService != null)
		{
			if (activity.musicService.isPlaying())
			{
				activity.musicService.pause();
				activity.playerControls.primaryIcon.setImageResource(R.drawable.vd_btn_zt);
				activity.setSaveRecord();
			}
			else
			{
				activity.musicService.resume();
				activity.playerControls.primaryIcon.setImageResource(R.drawable.vd_btn_bf);
				activity.markPlayStartTime();
			}
		}
	}

	private final CourseAudioPlayerActivity activity;
}
