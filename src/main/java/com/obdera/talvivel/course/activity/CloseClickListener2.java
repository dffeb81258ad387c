package com.obdera.talvivel.course.activity;

import android.view.View;

/**
 * Closes the list screen when tapped.
 */
class CloseClickListener2 implements View.OnClickListener
{
	CloseClickListener2(CourseCwareListActivity activity)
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
