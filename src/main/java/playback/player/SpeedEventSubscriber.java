package playback.player;

import player.model.SpeedEvent;

/**
 * Forwards each speed event from the bus to the Vitamio player, which applies it and starts a new
 * history segment.
 */
class SpeedEventSubscriber implements rx.functions.Action1<SpeedEvent> {
    final VitamioPlayer player;

    SpeedEventSubscriber(VitamioPlayer player) {
        this.player = player;
    }

    @Override
    public void call(SpeedEvent speedEvent) {
        this.player.setPlaybackSpeed(speedEvent.speed);
    }
}
