/*
 * Repair-file button of the offline failure dialog. It logs an analytics event, requests a fresh
 * video list and then closes the dialog.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import com.obdera.talvivel.app.helper.AnalyticsTracker;

class OfflineRetryClickListener implements View.OnClickListener
{

	OfflineRetryClickListener(MusicPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		AnalyticsTracker.trackEventWithParam("离线播放失败", "失败原因", "修复文件");
		activity.refreshVideoList();
		activity.repairDialog.dismiss();
	}

	private final MusicPlayerActivity activity;
}
