/*
 * Timer task that moves a local replay's document display forward to the current playback second.
 * Each tick it consumes every draw item due by now from replay.drawMsgReplayCopy and keeps the
 * last page change among them. It posts that page to the replay's handler and listener, then
 * redraws the current page's strokes up to this second. It shares previousPosition,
 * currentPageChange and the draw list with DWLiveLocalReplay, and after a backward seek it first
 * resets the replay's draw state.
 */
package com.bokecc.sdk.mobile.live.replay;

import android.os.Message;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawInterface;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageChange;

import java.util.Iterator;
import java.util.TimerTask;

import org.json.JSONException;

class LocalDocDataTimerTask extends TimerTask {

    private final DWLiveLocalReplay replay;

    LocalDocDataTimerTask(DWLiveLocalReplay replay) {
        this.replay = replay;
    }

    @Override
    public void run() {
        // Does nothing unless a player exists and is playing and the image view exists.
        if ((replay.player != null) && replay.player.isPlaying() && (replay.docImageView != null)) {

            long position = replay.player.getCurrentPosition() / 1000;
            ReplayPageChange pageChange = null;
            // Only true when the position dropped since the last tick, for example from 90 to 30.
            if (replay.previousPosition > position) {
                //言明向前回退了，通知文档重新绘制
                replay.resetDrawInfo();
                try {
                    if (replay.drawManager != null) {
                        replay.drawManager.resetShowData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The loop assumes the list is sorted by ascending time and stops at the first later
            // item. It removes each consumed item so it is handled once; with times 5, 10 and 20
            // at position 12, the items at 5 and 10 are removed and the one at 20 stays.
            Iterator<ReplayDrawInterface> drawIterator = replay.drawMsgReplayCopy.iterator();
            while (drawIterator.hasNext()) {
                ReplayDrawInterface tempDraw = drawIterator.next();
                if (tempDraw.getTime() > position) {
                    break;
                }
                // Only the last page change at or before the position is kept, so intermediate
                // pages passed in one tick are never shown.
                if (tempDraw instanceof ReplayPageChange) {
                    pageChange = (ReplayPageChange) tempDraw;
                }
                drawIterator.remove();
            }

            // Message what 2 is handled by LocalReplayDocHandler, which sets the page image on the
            // handler's thread rather than this timer thread.
            if (pageChange != null) {
                Message message = new Message();
                message.what = 2;
                message.obj = pageChange;
                replay.handler.sendMessage(message);
                replay.currentPageChange = pageChange;
                if (replay.replayListener != null) {
                    replay.replayListener.onPageChange(pageChange.getEncryptDocId(), pageChange.getDocName(),
                            pageChange.getPageNum(), pageChange.getDocTotalPage());
                }
            }

            // Runs even when no page changed this tick, using the last known page so strokes keep
            // appearing on it.
            ReplayPageChange tempChange = (ReplayPageChange) replay.currentPageChange;
            if (tempChange != null && replay.drawManager != null) {
                replay.drawManager.showDocDraw(replay.docImageView,
                        position, tempChange.getPageNum(), false);
            }
            // Saved so the next tick can detect a backward seek.
            replay.previousPosition = position;
        }
    }

}
