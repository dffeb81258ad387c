package com.obdera.talvivel.course.activity;

import lib.refresh.recycler.listener.LoadMoreListener;

class CourseCwareLoadListener implements LoadMoreListener
{
	CourseCwareLoadListener(CourseCwareListActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * onReload is the load-more trigger and fetches further courses.
	 */
	@Override
	public void onReload()
	{
		activity.loadMoreCourses();
	}

	private final CourseCwareListActivity activity;
}
