/*
 * Click handler bound to one row position. On click, it forwards that position to the owning
 * GoodLessonAdapter's itemClickListener as onStartStudyClick and does nothing when no listener is
 * set.
 */
package app.study.adapter;

import android.view.View;

/**
 * 列表项的第二个点击回调，回调其位置
 */
class GoodLessonStartStudyClickListener implements View.OnClickListener
{
	final GoodLessonAdapter owner;
	final int position;

	GoodLessonStartStudyClickListener(GoodLessonAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		// The listener is read at click time, so one set after the row was bound is still used.
		if (null != this.owner.itemClickListener)
		{
			this.owner.itemClickListener.onStartStudyClick(position);
		}
	}
}
