package com.obdera.talvivel.course.activity;

import android.view.View;

import player.settings.PlayerSettings;

class MusicDownloadClickListener implements View.OnClickListener
{
	MusicDownloadClickListener(MusicPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// With the speed player active this slows playback; otherwise it switches player.
		if (PlayerSettings.getInstance().isSpeedPlayer())
		{
			activity.speedUp();
		}
		else
		{
			activity.switchPlayer();
		}
	}

	private final MusicPlayerActivity activity;
}
