package com.obdera.talvivel.course.activity;

import lib.refresh.recycler.listener.RefreshListener;

/**
 * Pull-to-refresh hands off to refreshCourses.
 */
class CourseCwareRefreshListener implements RefreshListener
{
	CourseCwareRefreshListener(CourseCwareListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		activity.refreshCourses();
	}

	private final CourseCwareListActivity activity;
}
