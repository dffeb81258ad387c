package app.study.adapter;

import android.view.View;

/**
 * 点击列表项，回调其位置
 */
class ItemClickListener implements View.OnClickListener
{
	final ItemListAdapter owner;
	final int position;

	/**
	 * The position is fixed when the listener is created.
	 */
	ItemClickListener(ItemListAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		// The listener is read at click time, so one set later still fires. Nothing happens while
		// it is null.
		if (null != this.owner.listener)
		{
			this.owner.listener.onItemClick(position);
		}
	}
}
