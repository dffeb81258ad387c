/*
 * Applies a courseware list response to the list screen, whether it came from a first load, a
 * refresh or a load-more. Non-empty data is appended when isLoadingMore is set, and otherwise it
 * replaces courseList; the adapter is then re-bound and redrawn. Empty or null data either ends
 * paging or shows the error view with the response message.
 */
package com.obdera.talvivel.course.activity;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.net.callback.ResultCallback;

import java.util.List;

class CourseCwareDataCallback implements ResultCallback
{
	CourseCwareDataCallback(CourseCwareListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void buildDataCallBack(DataResult response)
	{
		// This runs on every response, so a failed request also stops the pull indicator and
		// removes the loading overlay.
		activity.cwareListView.refreshComplete(0);
		activity.hideLoadingView();
		activity.hideErrorView();
		List data = response.getData();
		if (data != null && data.size() > 0)
		{
			if (activity.isLoadingMore)
			{
				activity.courseList.addAll(data);
			}
			else
			{
				activity.courseList.clear();
				activity.courseList.addAll(data);
			}
			activity.cwareAdapter.setCwares(activity.courseList);
			activity.cwareAdapter.notifyDataSetChanged();
		}
		else
		{
			activity.loadErrorMessage = response.getMessage();
			if (activity.isLoadingMore)
			{ // show Load Complete
				activity.cwareListView.setNoMore(true);
			}
			else
			{
				activity.errorView.setErrorText(response.getMessage());
				activity.showErrorView();
			}
		}
	}

	private final CourseCwareListActivity activity;
}
