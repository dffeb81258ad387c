/*
 * Keeps the VIP list's ViewPager on the selected tab. Passing false to setCurrentItem jumps to the
 * page without the smooth-scroll animation.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

import com.obdera.baseui.indicator.view.indicator.Indicator;

class VipTabSelectListener implements Indicator.OnItemSelectListener
{
	VipTabSelectListener(CourseVipListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(View tabView, int position, int prevPosition)
	{
		activity.viewPager.setCurrentItem(position, false);
	}

	private final CourseVipListActivity activity;
}
