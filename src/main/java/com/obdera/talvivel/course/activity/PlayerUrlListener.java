/*
 * Writes the resolved audio address into audioUrlView after the prefix "音频地址：" (audio address). On
 * failure the same label shows the numeric error code instead.
 */
package com.obdera.talvivel.course.activity;

import player.model.VideoItem;
import app.player.offline.PlayInfoCallback;

class PlayerUrlListener implements PlayInfoCallback
{
	PlayerUrlListener(PlayerUrlActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPlayInfoReady(VideoItem playUrl)
	{
		activity.audioUrlView.setText("音频地址："+playUrl.getUrl());
	}

	@Override
	public void onError(int requestCode)
	{
		activity.audioUrlView.setText("音频地址："+requestCode);
	}

	private final PlayerUrlActivity activity;
}
