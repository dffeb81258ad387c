/*
 * Play/pause toggle for the music player: pausing saves the record and resuming records the
 * position. The icon is not changed here, and clicks are ignored while musicService is null.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class PlayToggleListener implements View.OnClickListener
{

	PlayToggleListener(MusicPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.musicService == null)
		{
			return;
		}
		if (activity.musicService.isPlaying())
		{
			activity.musicService.pause();
			activity.setSaveRecord();
		}else{
			activity.musicService.resume();
			activity.recordPosition();
		}
	}

	private final MusicPlayerActivity activity;
}
