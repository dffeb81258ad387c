/*
 * Applies pause (11), resume (12) and stop (14) PlayerEvent codes from the RxBus to a
 * VitamioMediaPlayer; other codes are ignored.
 */
package app.player;

import player.model.PlayerEvent;
import rx.functions.Action1;

class VitamioPlayerEventHandler implements Action1<PlayerEvent> {
	final VitamioMediaPlayer player;

	VitamioPlayerEventHandler(VitamioMediaPlayer player) {
		this.player = player;
	}

	public void call(PlayerEvent event) {
		switch (event.code) {
			case 11:
				if (this.player.listener != null) {
					this.player.listener.onPause();
				}
				// Pauses and saves history only while playing; onPause is reported regardless.
				if ((this.player.mediaPlayer != null)
						&& (this.player.mediaPlayer.isPlaying())) {
					this.player.mediaPlayer.pause();
					this.player.shouldResume = false;
					this.player.saveHistory();
				}

				break;
			case 14:
				this.player.stop();
				break;
			case 12:
				if (this.player.mediaPlayer != null) {
					// No exception is caught here, unlike the resume in SystemPlayerEventHandler.
					this.player.mediaPlayer.start();
					this.player.shouldResume = true;
					this.player.startHistory();
				}
				break;
		}
	}
}
