package com.obdera.talvivel.course.activity;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

class CourseCwareLoadListener implements OnLoadMoreListener
{
	CourseCwareLoadListener(CourseCwareListActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * onLoadMore is the load-more trigger and fetches further courses.
	 */
	@Override
	public void onLoadMore()
	{
		activity.loadMoreCourses();
	}

	private final CourseCwareListActivity activity;
}
