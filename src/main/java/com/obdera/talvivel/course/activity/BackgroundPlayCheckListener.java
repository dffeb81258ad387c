/*
 * Turning the switch off closes the audio player and posts a Bundle under the "start_music" event
 * bus tag. The Bundle carries the courseware, the current video, the service's current position
 * and isvideo set to true. Turning the switch on does nothing.
 */
package com.obdera.talvivel.course.activity;

import android.os.Bundle;
import android.widget.CompoundButton;

import org.simple.eventbus.EventBus;

class BackgroundPlayCheckListener implements CompoundButton.OnCheckedChangeListener
{
	BackgroundPlayCheckListener(CourseAudioPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (!isChecked)
		{
			// finish() only schedules the activity's end, so its fields can still be read while
			// the Bundle is built below.
			activity.finish();
			Bundle bundle = new Bundle();
			bundle.putSerializable("cware", activity.courseCw);
			bundle.putBoolean("isvideo", true);
			bundle.putInt("position", activity.musicService.getCurrentPosition());
			bundle.putSerializable("video", activity.currentVideo);
			EventBus.getDefault().post(bundle, "start_music");
		}
	}

	private final CourseAudioPlayerActivity activity;
}
