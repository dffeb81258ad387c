package com.obdera.talvivel.course.activity;

import android.widget.SeekBar;

import com.obdera.framework.util.TimeUtils;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener
{

	ProgressSeekListener(MusicPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Progress is divided by 1000 before formatting, so 65000 shows as 65.
		if (progress >= 0)
		{
			String time = TimeUtils.formatDuration(progress / 1000);
			activity.positionView.setText(time);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		// isSeeking keeps player state updates from moving the bar while the user drags it.
		activity.isSeeking = true;
		if (activity.musicService == null)
		{
			return;
		}
		if (activity.musicService.isPlaying())
		{
			activity.setSaveRecord();
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// isSeeking is cleared before the null check, so updates resume even without a service.
		if (seekBar.getProgress() >= 0)
		{
			activity.isSeeking = false;
			if (activity.musicService == null)
			{
				return;
			}
			activity.musicService.seekTo(seekBar.getProgress());
		}
	}

	private final MusicPlayerActivity activity;
}
