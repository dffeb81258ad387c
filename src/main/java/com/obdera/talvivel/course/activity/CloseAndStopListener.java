/*
 * Close button for the music player: playback is stopped first, and then the activity finishes.
 */
package com.obdera.talvivel.course.activity;

import android.view.View;

class CloseAndStopListener implements View.OnClickListener
{

	CloseAndStopListener(MusicPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.stopPlayback();
		activity.finish();
	}

	private final MusicPlayerActivity activity;
}
