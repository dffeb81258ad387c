package playback.player;

import player.model.SpeedEvent;

class SeekEventSubscriber implements n.c.b_2<SpeedEvent> {
    final VitamioPlayer player;

    SeekEventSubscriber(VitamioPlayer player) {
        this.player = player;
    }

    @Override
    public void a(SpeedEvent speedEvent) {
        // Applies each speed event from the bus to the player.
        this.player.setPlaybackSpeed(speedEvent.speed);
    }
}
