/*
 * Applies pause (11), resume (12) and stop (14) PlayerEvent codes from the RxBus to a
 * SystemAudioPlayer; other codes are ignored.
 */
package app.player;

import player.model.PlayerEvent;
import rx.functions.Action1;

class SystemPlayerEventHandler implements Action1<PlayerEvent> {
	final SystemAudioPlayer player;

	SystemPlayerEventHandler(SystemAudioPlayer player) {
		this.player = player;
	}

	public void call(PlayerEvent event) {
		switch (event.code) {
			case 11:
				// onPause is reported even when nothing is playing.
				if (this.player.listener != null) {
					this.player.listener.onPause();
				}
				if ((this.player.mediaPlayer != null)
						&& (this.player.mediaPlayer.isPlaying())) {
					// Saved before pause, because position reads 0 once paused.
					this.player.saveHistory();
					this.player.mediaPlayer.pause();
					this.player.shouldResume = false;
				}
				break;
			case 14:
				this.player.stop();
				break;
			case 12:
				if (this.player.mediaPlayer != null) {
					try {
						this.player.mediaPlayer.start();
						this.player.shouldResume = true;
						// Opened after start, so the span begins at the resumed position.
						this.player.startHistory();
					} catch (IllegalStateException e) {
						// The player was stopped, so there is nothing to resume.
					}
				}
				break;
		}
	}
}
