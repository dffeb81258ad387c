/*
 * Applies a live play status change to the controller's views on the UI thread. PLAYING shows the
 * loading view with empty text, hides the not-started view, makes the document view visible and
 * shows the drag view. PREPARING hides loading, shows the not-started view with the start time and
 * hides the drag view. Other statuses change nothing.
 */
package com.obdera.talvivel.live.view.livecontroller;

import android.view.View;

import com.bokecc.sdk.mobile.live.DWLive;
import com.talrivel.talvivel.R;

//播放状态改变
class PlayStatusTask implements Runnable {
    final LivePlayListener listener;
    final DWLive.PlayStatus status;

    PlayStatusTask(LivePlayListener listener, DWLive.PlayStatus status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        switch (status) {
            case PLAYING:
                listener.controller.loadingView.show("");
                listener.controller.noStartView.hide();
                if (listener.controller.docView != null) {
                    listener.controller.docView.setVisibility(View.VISIBLE);
                }
                // Both branches pass the current full-screen state, so showDragView receives true
                // or false depending on the layout at that moment.
                if (listener.controller.callback!=null){
                    if (listener.controller.callback.isFullScreen()) {
                        listener.controller.callback.showDragView(listener.controller.callback.isFullScreen());
                    }else if (!listener.controller.callback.isFullScreen()){
                        listener.controller.callback.showDragView(listener.controller.callback.isFullScreen());
                    }
                }
                break;
            case PREPARING:
                listener.controller.loadingView.hide();
                // Without a context the strings cannot be loaded, so the not-started view is left
                // as it is. startTime is appended after the start-time label text.
                if (listener.controller.context != null)
                    listener.controller.noStartView.showPrepare(listener.controller.context.getString(R.string.living_is_not_start),
                            listener.controller.context.getString(R.string.living_start_time) + listener.controller.startTime, false);
                if (listener.controller.callback!=null){
                    if (listener.controller.callback.isFullScreen()) {
                        listener.controller.callback.hideDragView(listener.controller.callback.isFullScreen());
                    }else if (!listener.controller.callback.isFullScreen()){
                        listener.controller.callback.hideDragView(listener.controller.callback.isFullScreen());
                    }
                }
                break;
            default:
                break;
        }
    }
}
