/*
 * Replay version of the login error path, run on the UI thread. A non-null exception is toasted
 * and the loading activity finished, and the loading dialog is dismissed either way. Unlike
 * LoginErrorRunnable, it does not call DWLive's onDestroy.
 */
package com.obdera.talvivel.live.view.activity;

import android.widget.Toast;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

import app.common.ui.ToastUtils;
import app.live.view.ViewUtils;

class ReplayErrorRunnable implements Runnable {
    final ReplayLoginListener outer;
    final DWLiveException exception;

    ReplayErrorRunnable(ReplayLoginListener outer, DWLiveException exception) {
        this.outer = outer;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (exception != null) {
            ToastUtils.show(outer.activity, exception.getLocalizedMessage(), Toast.LENGTH_SHORT);
            outer.activity.finish();
        }
        ViewUtils.dismissLoadingDialog();
    }
}
