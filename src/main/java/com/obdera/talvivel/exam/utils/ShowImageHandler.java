/*
 * Handler that finishes the ShowImageActivity it holds when a message's what is 1; other messages
 * are ignored.
 */
package com.obdera.talvivel.exam.utils;

import android.os.Handler;
import android.os.Message;

class ShowImageHandler extends Handler {
	final ShowImageActivity activity;
	ShowImageHandler(ShowImageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) { 
		if(msg.what == 1) {
			//关掉页面
			activity.finish();
		}
	}

}
