/*
 * Pull-to-refresh hook for the courseware list; each pull calls refreshCourses() on the owning
 * activity.
 */
package com.obdera.talvivel.course.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

class CourseCwareRefreshListener implements OnRefreshListener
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
