/*
 * Background thread that stores the SD-card path scan in the settings activity's downloadPaths,
 * then sends message 0 to loadHandler.
 */
package com.obdera.talvivel.user.activity;

import com.obdera.framework.util.StorageUtils;

class DownloadPathLoader extends Thread
{
	DownloadPathLoader(SettingsActivity settingsActivity)
    {
        super();
        activity = settingsActivity;
    }

	@Override
    public void run()
    {
		activity.downloadPaths =  StorageUtils.getSdCardPaths();
        activity.loadHandler.sendEmptyMessage(0);
    }

	final SettingsActivity activity;
}
