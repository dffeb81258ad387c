/*
 * Timer task that destroys the held activity's scaleView when run, on the Timer's own thread.
 */
package com.obdera.talvivel.exam.utils;

import java.util.TimerTask;

class ShowImageTimerTask extends TimerTask {
	final ShowImageActivity activity;
	
	ShowImageTimerTask(ShowImageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
	    this.activity.scaleView.destroy();
	}

}
