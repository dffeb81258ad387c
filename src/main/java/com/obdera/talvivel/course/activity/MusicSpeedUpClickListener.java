/*
 * Speed-up button: when the speed-capable player is enabled, the click raises the speed; otherwise
 * it calls switchPlayer() instead.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import player.settings.PlayerSettings;

class MusicSpeedUpClickListener implements View.OnClickListener
{
	MusicSpeedUpClickListener(MusicPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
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
