package app.live.view;

import com.obdera.talvivel.live.model.entity.LastPlayPosition;
import player.view.PlayPositionProvider;

import java.util.concurrent.TimeUnit;

public class PlayProgressRecorder {

    LastPlayPosition lastPlayPosition;
    h.a.b.b_2 subscription;
    int saveCounter;
    long lastSavedPosition;

    /**
     * lastPlayPosition is replaced even when start returns early, so a running observer saves
     * later positions under the new ids.
     */
    public void start(LastPlayPosition position, PlayPositionProvider player) {
        lastPlayPosition = position;
        if (subscription != null && !subscription.a()) {
            return;
        }
        PlayPositionObserver observer = new PlayPositionObserver(this, player);
        // saveCounter and lastSavedPosition are never reset, so they carry over across stop and
        // start.
        h.a.j_2.a(1000L, TimeUnit.MILLISECONDS)
                .a(h.a.a.b.b_2.a())
                .a(observer);
    }

    public void stop() {
        if (subscription != null && !subscription.a()) {
            subscription.dispose();
        }
    }
}
