/*
 * Receives the once-per-second ticks set up by PlayProgressRecorder and now and then saves the
 * player's position as the next start time. The subscription, save counter and last position live
 * in the recorder and are written back there, so that start and stop can see them.
 */
package app.live.view;

import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.framework.log.Logger;
import live.storage.PlayerRecordDao;
import player.view.PlayPositionProvider;

class PlayPositionObserver implements io.reactivex.Observer<Long> {

    final PlayProgressRecorder progressRecorder;
    final PlayPositionProvider positionProvider;

    PlayPositionObserver(PlayProgressRecorder playProgressRecorder, PlayPositionProvider player) {
        this.progressRecorder = playProgressRecorder;
        this.positionProvider = player;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        // onSubscribe runs during subscribe, so the recorder holds this handle before the first
        // tick and stop can dispose it.
        progressRecorder.subscription = d;
    }

    @Override
    public void onNext(Long aLong) {
        PlayPositionProvider updateRecordListener = this.positionProvider;
        if (updateRecordListener == null) {
            Logger.log("NextBeginTimeUtil", "onNext: updateRecordListener == null");
            return;
        }

        long position = updateRecordListener.getPosition();
        // Ticks where the position has not moved, as while paused, neither count toward a save nor
        // write anything.
        if (progressRecorder.lastSavedPosition == position) {
            return;
        }

        progressRecorder.lastSavedPosition = position;
        Logger.log("NextBeginTimeUtil", "onNext: currentPosition-->" + position + "\ncountTimes-->" + progressRecorder.saveCounter);
        // Counter trace: position changes one to five raise it to 5, the sixth change saves and
        // leaves it at 1, and after that every fifth change saves.
        if (progressRecorder.saveCounter >= 5) {
            progressRecorder.saveCounter = 0;
            PlayerRecordDao.saveNextBeginTime(PageExtra.getUid(), this.progressRecorder.lastPlayPosition.getCwareID(), this.progressRecorder.lastPlayPosition.getVideoID(),
                    (int) progressRecorder.lastSavedPosition, this.progressRecorder.lastPlayPosition.getEduSubjectId());
            Logger.log("NextBeginTimeUtil", "存库,currentPosition=" + position);
        }
        progressRecorder.saveCounter++;
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
