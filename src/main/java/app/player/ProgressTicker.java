/*
 * Each scheduled run posts tick message 1 to the player's main-thread handler, but only while the
 * player is playing.
 */
package app.player;

/**
 * 播放进度执行体，不会启动多个线程，串行执行
 * 
 */
class ProgressTicker implements Runnable {
	final BasePlayer player;

	ProgressTicker(BasePlayer player) {
		this.player = player;
	}

	public void run() {
		if (this.player.isPlaying()) {
			this.player.tickHandler.sendEmptyMessage(1);
		}
	}
}
