/*
 * Handles the server reply to the short record upload, whose result code sits inside the reply's
 * final list object. Code 1 deletes the records marked synced, while any other code or an error
 * calls markUnsyncedAsSynced.
 */
package com.obdera.talvivel.course.util;

import com.obdera.talvivel.live.model.entity.UpLoadRecord;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.record.PlayerRecordUtil;

/**
 * 观察者
 */
final class UpLoadRecordObserver implements Observer<UpLoadRecord> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(UpLoadRecord upLoadRecord) {
        if (upLoadRecord == null) {
            return;
        }
        UpLoadRecord.FinalListBean map = upLoadRecord.getFinalList();
        // A null reply or a missing final list leaves the local records as they are, since neither
        // branch below runs.
        if (map == null) {
            return;
        }
        // getCode is compared as a number here, whereas the batch reply compares a string.
        if (1 == map.getCode()) {
            PlayerRecordUtil.deleteSynced();
        } else {
            PlayerRecordUtil.markUnsyncedAsSynced();
        }
    }

    @Override
    public void onError(Throwable e) {
        PlayerRecordUtil.markUnsyncedAsSynced();
    }

    @Override
    public void onComplete() {
    }
}
