/*
 * Applies PaperEvent messages from RxBus to a DLPaperView by event type: a sync time, text colour,
 * background colour, handout content and three kinds of font size change. It runs on the main
 * thread because DLPaperView subscribes it with observeOn, so it can call WebView methods. Types
 * not listed, including the 22 that DLPaperView posts itself, are ignored.
 */
package com.obdera.classplayer.dlpaper.widget;

import android.text.TextUtils;

import app.common.ui.ToastUtils;

import app.course.model.PaperEvent;
import player.settings.PlayerSettings;

import rx.functions.Action1;

class PaperEventListener implements Action1<PaperEvent> {
    final DLPaperView paperView;

    PaperEventListener(DLPaperView paperView) {
        this.paperView = paperView;
    }

    @Override
    public void call(PaperEvent paperEvent) {
        if (paperEvent != null) {
            switch (paperEvent.getEventType()) {

                case 21:
                    if (!TextUtils.isEmpty(paperEvent.getSource())) {
                        // Syncs to the event's source, which carries the current playback time.
                        paperView.syncPaper(paperEvent.getSource());
                    }
                    break;
                case 30:
                    if (!TextUtils.isEmpty(paperEvent.getHint())) {
                        // The colour is saved before it is applied, so setPaperBackground restores
                        // it on the next load.
                        PlayerSettings.getInstance().setPaperTextColor(paperEvent.getHint());
                        paperView.setTextColor(paperEvent.getHint());
                    }
                    break;
                case 32:
                    if (!TextUtils.isEmpty(paperEvent.getHint()))
                        paperView.setLectureBackground(paperEvent.getHint());
                    break;
                case 11:
                    // Only the first content event after a reset is stored; a later one finds
                    // contentRequested true and does nothing. The toast appears only when content
                    // is already present while contentRequested is false.
                    if (TextUtils.isEmpty(paperView.paperContent)&&!paperView.contentRequested) {
                        paperView.contentRequested = true;
                        paperView.paperContent = paperEvent.getPaper();
                    } else if (!paperView.contentRequested) {
                        ToastUtils.show(paperView.activity,"讲义内容为空");
                    }
                    break;
                case 33:
                    // The size travels in the event's sequence, and changeBigger and changeSmall
                    // drop values outside their ranges.
                    paperView.changeBigger(paperEvent.getSequence());
                    break;
                case 34:
                    paperView.changeSmall(paperEvent.getSequence());
                    break;
                case 31:
                    paperView.setFontSize(paperEvent.getSequence());
                    break;
                default:
                    break;
            }
        }
    }
}
