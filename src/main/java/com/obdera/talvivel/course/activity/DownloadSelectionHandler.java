/*
 * Handler that runs on the looper of the thread that built it and clears the download activity's
 * selection when the UPDATE_DOWNLOAD message arrives.
 */
package com.obdera.talvivel.course.activity;

import android.os.Handler;
import android.os.Message;

class DownloadSelectionHandler extends Handler
{
	DownloadSelectionHandler(CourseDownLoadActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		// Only message 100 is handled, and it clears the selection.
		if (msg.what == CourseDownLoadActivity.UPDATE_DOWNLOAD)
		{
			activity.clearSelection();
		}
		// Every message, handled or not, is passed on to the base Handler afterwards.
		super.handleMessage(msg);
	}

	private final CourseDownLoadActivity activity;
}
