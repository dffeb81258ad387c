/*
 * Runnable that repairs the music player's downloaded file, using the audio URL, the download path
 * and the app's download directory. Once repair() runs, exactly one message reaches the handler.
 * It is UPADTE_SUC when repair() returns true, and UPADTE_FAL when it returns false or throws any
 * exception.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.classroom.cwarepackage.download.DownloadRepairer;
import com.obdera.framework.util.CoursePathUtil;

class RepairDownloadTask implements Runnable
{

	RepairDownloadTask(MusicPlayerActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		String dirPath = CoursePathUtil.getDownloadPath(activity);
		DownloadRepairer dl = new DownloadRepairer(activity.audioUrl,
				activity.downloadPath, dirPath);
		try
		{
			boolean repaired = dl.repair();
			if (repaired)
			{
				activity.handler.sendEmptyMessage(MusicPlayerActivity.UPADTE_SUC);
			}
			else
			{
				activity.handler.sendEmptyMessage(MusicPlayerActivity.UPADTE_FAL);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			activity.handler.sendEmptyMessage(MusicPlayerActivity.UPADTE_FAL);
		}
	}

	private final MusicPlayerActivity activity;
}
