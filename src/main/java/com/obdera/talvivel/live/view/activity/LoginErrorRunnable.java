/*
 * Runs on the UI thread after a live login failure. A non-null exception is shown as a short toast
 * with its localized message and the loading activity finishes. In every case the loading dialog
 * is dismissed and DWLive.getInstance().onDestroy() is called.
 */
package com.obdera.talvivel.live.view.activity;

import android.widget.Toast;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

import app.common.ui.ToastUtils;
import app.live.view.ViewUtils;

class LoginErrorRunnable implements Runnable {
    final LiveLoginListener outer;
    final DWLiveException exception;

    LoginErrorRunnable(LiveLoginListener outer, DWLiveException exception) {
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
        DWLive.getInstance().onDestroy();
    }
}
