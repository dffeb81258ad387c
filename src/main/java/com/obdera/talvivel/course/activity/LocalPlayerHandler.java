/*
 * Main-thread handler for repair results in the local player. On success it hides the loading
 * dialog, shows "修复完成" (repair complete) and reloads the data. On failure it hides the dialog and
 * shows "修复失败" (repair failed). Other message codes only reach the base Handler.
 */
package com.obdera.talvivel.course.activity;

import android.os.Handler;
import android.os.Message;

class LocalPlayerHandler extends Handler
{
	
	LocalPlayerHandler(CourseLocalPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case CourseLocalPlayerActivity.UPADTE_SUC:
				activity.hideLoadingDialog();
				activity.showMessage("修复完成");
				activity.loadData();
				break;
			case CourseLocalPlayerActivity.UPADTE_FAL:
				activity.hideLoadingDialog();
				activity.showMessage("修复失败");
				break;
		}
		super.handleMessage(msg);
	}

	private final CourseLocalPlayerActivity activity;
}
