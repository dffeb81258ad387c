/*
 * Handles the reply to a single-format record upload and registers the subscription with the
 * presenter. The integer code in the reply's final list decides the outcome: code 1 calls
 * PlayerRecordDao.clearSyncedRecords, and any other code calls resetPendingRecords. A null reply
 * or a null final list leaves the records untouched.
 */
package live.replay.upload;

import com.obdera.talvivel.live.model.entity.UpLoadRecord;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import cache.CacheException;

import live.storage.PlayerRecordDao;

class UpLoadRecordObserver implements Observer<UpLoadRecord> {
    final LiveReplayPresenter presenter;

    UpLoadRecordObserver(LiveReplayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable("LiveReplayPresenter", d);
    }

    @Override
    public void onNext(UpLoadRecord recordReturn) {
        if (recordReturn == null) {
            return;
        }
        UpLoadRecord.FinalListBean finalListBean = recordReturn.getFinalList();
        if (finalListBean == null) {
            return;
        }
        int code = finalListBean.getCode();
        if (1 == code) {
            PlayerRecordDao.clearSyncedRecords();
        } else {
            PlayerRecordDao.resetPendingRecords();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The view is told about the error before the records are reset. A null throwable falls
        // back to a fixed message.
        presenter.view.showError(new CacheException(e == null ? "加载失败" : e.getMessage(), 1));
        PlayerRecordDao.resetPendingRecords();
    }

    @Override
    public void onComplete() {

    }
}
