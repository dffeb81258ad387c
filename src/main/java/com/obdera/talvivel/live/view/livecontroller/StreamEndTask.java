/*
 * Resets the live screen on the UI thread after the stream ends. It clears and hides the document
 * view; pauses, stops and resets the player; hides the loading and drag views; and shows the
 * not-started view with the end text.
 */
package com.obdera.talvivel.live.view.livecontroller;

import android.view.View;

import com.talrivel.talvivel.R;

//播放流结束
class StreamEndTask implements Runnable {
    final LivePlayListener listener;

    StreamEndTask(LivePlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.controller.docView != null) {
            listener.controller.docView.clearDrawInfo();
            listener.controller.docView.setVisibility(View.GONE);
        }
        listener.controller.player.pause();
        listener.controller.player.stop();
        listener.controller.player.reset();
        listener.controller.loadingView.hide();
        if (listener.controller.callback!=null){
            if (listener.controller.callback.isFullScreen()) {
                listener.controller.callback.hideDragView(listener.controller.callback.isFullScreen());
            }else if (!listener.controller.callback.isFullScreen()){
                listener.controller.callback.hideDragView(listener.controller.callback.isFullScreen());
            }
        }
        // The end notice passes an empty second text and true as the third argument, unlike
        // PREPARING, which passes false. Without a context nothing is shown.
        if (listener.controller.context != null)
            listener.controller.noStartView.showPrepare(listener.controller.context.getString(R.string.living_is_end), "", true);
    }
}
