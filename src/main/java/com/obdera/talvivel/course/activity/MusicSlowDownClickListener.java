/*
 * Slow-down button: when the speed-capable player is enabled, the click lowers the speed;
 * otherwise it calls switchPlayer() instead.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import player.settings.PlayerSettings;

class MusicSlowDownClickListener implements View.OnClickListener
{
	MusicSlowDownClickListener(MusicPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (PlayerSettings.getInstance().isSpeedPlayer())
		{
			activity.slowDown();
		}
		else
		{
			activity.switchPlayer();
		}
	}

	private final MusicPlayerActivity activity;
}
