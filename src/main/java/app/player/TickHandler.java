/*
 * Runs on the looper it is given, the main one in BasePlayer, and turns tick message 1 into a
 * reportProgress call there.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程handler
 * 
 */
class TickHandler extends Handler {
	final BasePlayer player;

	TickHandler(BasePlayer player, Looper looper) {
		super(looper);
		this.player = player;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			this.player.reportProgress();
		}
		super.handleMessage(msg);
	}
}
