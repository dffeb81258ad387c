/*
 * Subscriber for SpeedEvent posts; it passes each event's speed straight to the given
 * VitamioMediaPlayer's setSpeed.
 */
package app.player;

import player.model.SpeedEvent;
import rx.functions.Action1;

class SpeedEventHandler implements
		Action1<SpeedEvent> {
	final VitamioMediaPlayer player;

	SpeedEventHandler(VitamioMediaPlayer player) {
		this.player = player;
	}

	public void call(SpeedEvent event) {
		this.player.setSpeed(event.speed);
	}
}
