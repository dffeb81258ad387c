/*
 * Click handler that only dismisses the music player's repair dialog, without starting any repair
 * or retry.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{

	DismissClickListener(MusicPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.repairDialog.dismiss();
	}

	private final MusicPlayerActivity activity;
}
