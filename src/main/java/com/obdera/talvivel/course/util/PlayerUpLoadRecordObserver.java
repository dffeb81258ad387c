/*
 * Handles the server reply to the batch record upload and updates the local records from it. A
 * code of "1" deletes the records marked synced; any other code, and any error, calls
 * markUnsyncedAsSynced instead.
 */
package com.obdera.talvivel.course.util;

import android.text.TextUtils;

import com.obdera.talvivel.course.entity.PlayerUpLoadRecord;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.record.PlayerRecordUtil;

final class PlayerUpLoadRecordObserver implements Observer<PlayerUpLoadRecord> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(PlayerUpLoadRecord result) {
        // A null reply changes nothing in the local store.
        if (result == null) {
            return;
        }
        // TextUtils.equals is null-safe, so a missing code takes the else branch rather than
        // throwing.
        if (TextUtils.equals("1", result.getCode())) {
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
