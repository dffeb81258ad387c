/*
 * Click listener bound to one list activity at construction; each tap on the view calls finish on
 * that activity and nothing else.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

/**
 * Closes the list screen when tapped.
 */
class CourseCwareListCloseListener implements View.OnClickListener
{
	CourseCwareListCloseListener(CourseCwareListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

	private final CourseCwareListActivity activity;
}
