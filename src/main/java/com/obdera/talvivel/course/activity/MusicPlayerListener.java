/*
 * Routes player service callbacks into the music player screen's widgets. The duration sets the
 * seek bar range and the total-time label. Position updates move the bar and the elapsed label
 * unless the user is dragging it (isSeeking). State codes switch the play icon and the disc
 * rotation. State 4 calls recordPosition(), while state 5 and errors call setSaveRecord().
 */
package com.obdera.talvivel.course.activity;

import com.obdera.framework.util.TimeUtils;
import app.common.ui.ToastUtils;
import com.obdera.talvivel.course.service.PlayerCallback;
import com.talrivel.talvivel.R;

import playback.history.PlayHistory;
import player.model.PlayProgress;

class MusicPlayerListener implements PlayerCallback
{
	MusicPlayerListener(MusicPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPrepared()
	{
		if (activity.musicService != null)
			activity.musicService.stop();
		activity.circleView.stopRotation();
		ToastUtils.show(activity.activity, "音频播放完成");
		activity.finish();
	}

	@Override
	public void onPositionChanged(int duration)
	{
		activity.seekBar.setMax(duration);
		// The value is divided by 1000 before formatting; for example, 185000 is passed as 185.
		String time = TimeUtils.formatDuration(duration / 1000);
		activity.durationView.setText(time);
		activity.recordPosition();
	}

	@Override
	public void onError(String errorCode)
	{
		// Error code "103" asks the activity for a repair instead of showing the code as a toast;
		// in either case the record is saved afterwards. errorCode must not be null, because
		// equals is called on it.
		if (errorCode.equals("103"))
		{
			activity.onRepairRequested();
		}else{
			ToastUtils.show(activity.activity, errorCode);
		}
		activity.setSaveRecord();
	}

	@Override
	public void onDataLoaded(PlayHistory playHistory)
	{
		activity.playVideo();
	}

	@Override
	public void onProgress(int state)
	{
		// Only states 4 and 5 are handled; any other state leaves the icon, the rotation and the
		// record unchanged.
		switch (state)
		{
			case 4:
				activity.playButton.setImageResource(R.drawable.ypqp_btn_zt);
				activity.circleView.startRotation();
				activity.recordPosition();
				break;
			case 5:
				activity.playButton.setImageResource(R.drawable.ypqp_btn_bf);
				activity.circleView.stopRotation();
				activity.setSaveRecord();
				break;
		}
	}

	@Override
	public void onStateChanged(PlayProgress progress)
	{
		if (!activity.isSeeking)
		{
			activity.seekBar.setProgress(progress.position);
			String time = TimeUtils.formatDuration(progress.position / 1000);
			activity.positionView.setText(time);
		}
	}

	private final MusicPlayerActivity activity;
}
