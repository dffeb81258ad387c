/*
 * Runs on the UI thread after a kick-out notice. It shows the kick-out toast using the
 * controller's context, then finishes the controller's activity, which closes the screen.
 */
package com.obdera.talvivel.live.view.livecontroller;

import app.common.ui.ToastUtils;
import com.talrivel.talvivel.R;

//人员被踢出
class KickOutTask implements Runnable {
    final LivePlayListener listener;

    KickOutTask(LivePlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.showToast(listener.controller.context, listener.controller.context.getString(R.string.living_kick_out));
        listener.controller.activity.finish();
    }
}
