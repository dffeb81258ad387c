/*
 * Receives the repair outcome that AudioRepairRunnable posts. Both outcomes hide the loading
 * dialog and show a toast. Success also plays the current video again through
 * playerListener.onDataLoaded.
 */
package com.obdera.talvivel.course.activity;

import android.os.Handler;
import android.os.Message;

import playback.history.PlayHistory;

class AudioPlayerHandler extends Handler {
	final CourseAudioPlayerActivity activity;

	AudioPlayerHandler(CourseAudioPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case CourseAudioPlayerActivity.UPADTE_SUC:
			activity.hideLoadingDialog();
			activity.playerListener.onDataLoaded((PlayHistory) null);
			activity.showToast("修复完成");
			break;
		case CourseAudioPlayerActivity.UPADTE_FAL:
			activity.hideLoadingDialog();
			activity.showToast("修复失败");
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
