/*
 * Starts and stops a one-second RxJava interval whose PlayPositionObserver, running on the Android
 * main thread, saves playback position through this class's fields.
 */
package app.live.view;

import com.obdera.talvivel.live.model.entity.LastPlayPosition;
import player.view.PlayPositionProvider;

import java.util.concurrent.TimeUnit;

public class PlayProgressRecorder {

    LastPlayPosition lastPlayPosition;
    io.reactivex.disposables.Disposable subscription;
    int saveCounter;
    long lastSavedPosition;

    public void start(LastPlayPosition position, PlayPositionProvider player) {
        // This is set before the running check, so a repeated start switches the courseware and
        // video that later saves use.
        lastPlayPosition = position;
        if (subscription != null && !subscription.isDisposed()) {
            return;
        }
        PlayPositionObserver observer = new PlayPositionObserver(this, player);
        io.reactivex.Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void stop() {
        // The handle is kept after dispose, and isDisposed then lets start create a new interval;
        // the counter and the last position are not reset.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }
}
