/*
 * Click handler bound to one row position. On click, it reports that position to the owning
 * GoodLessonAdapter's itemClickListener as onCourseDataClick, and it ignores the click when no
 * listener is set.
 */
package app.study.adapter;

import android.view.View;

/**
 * 点击列表项，回调其位置
 */
class ItemClickListener implements View.OnClickListener
{
	final GoodLessonAdapter owner;
	final int position;

	ItemClickListener(GoodLessonAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		if (null != this.owner.itemClickListener)
		{
			this.owner.itemClickListener.onCourseDataClick(position);
		}
	}
}
