/*
 * Main-thread handler for the music player's file repair results, such as those RepairDownloadTask
 * posts. On success it hides the loading dialog, restarts playback and shows "修复完成" (repair
 * complete). On failure it hides the dialog and shows "修复失败" (repair failed).
 */
package com.obdera.talvivel.course.activity;

import android.os.Handler;
import android.os.Message;

class MusicRepairResultHandler extends Handler
{
	MusicRepairResultHandler(MusicPlayerActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case MusicPlayerActivity.UPADTE_SUC:
				activity.hideLoadingDialog();
				activity.playVideo();
				activity.showToast("修复完成");
				break;
			case MusicPlayerActivity.UPADTE_FAL:
				activity.hideLoadingDialog();
				activity.showToast("修复失败");
				break;
		}
		super.handleMessage(msg);
	}

	private final MusicPlayerActivity activity;
}
