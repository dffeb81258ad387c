/*
 * Handles the reply to a batch record upload. A code of "1" calls
 * PlayerRecordDao.clearSyncedRecords; any other code, or an error, calls resetPendingRecords. The
 * subscription is not registered with the presenter, and a null reply changes nothing.
 */
package live.replay.upload;

import android.text.TextUtils;

import com.obdera.talvivel.course.entity.PlayerUpLoadRecord;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import live.storage.PlayerRecordDao;

class PlayerUploadObserver implements Observer<PlayerUpLoadRecord> {
    final LiveReplayPresenter presenter;

    PlayerUploadObserver(LiveReplayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(PlayerUpLoadRecord recordReturn) {
        if (recordReturn == null) {
            return;
        }
        String code = recordReturn.getCode();
        // TextUtils.equals treats a null code as unequal to "1", so a null code takes the reset
        // path.
        if (TextUtils.equals("1", code)) {
            PlayerRecordDao.clearSyncedRecords();
        } else {
            PlayerRecordDao.resetPendingRecords();
        }
    }

    @Override
    public void onError(Throwable e) {
        PlayerRecordDao.resetPendingRecords();
    }

    @Override
    public void onComplete() {

    }
}
