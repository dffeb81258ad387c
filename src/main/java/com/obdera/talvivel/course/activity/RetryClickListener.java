/*
 * Retry button on the courseware list's error view; the click reruns the activity's initial data
 * load.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
	RetryClickListener(CourseCwareListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.initData();
	}

	private final CourseCwareListActivity activity;
}
