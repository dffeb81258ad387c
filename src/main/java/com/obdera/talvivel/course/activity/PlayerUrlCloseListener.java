/*
 * Close button for the player URL screen; the click only finishes the activity.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class PlayerUrlCloseListener implements View.OnClickListener
{

	PlayerUrlCloseListener(PlayerUrlActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

	private final PlayerUrlActivity activity;
}
