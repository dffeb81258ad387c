/*
 * Turns MusicPlayCallback player events into service broadcasts and notification updates. Handlers
 * read the service's audioInfo, targetActivity and playerCore fields, and completion advances
 * playback through playNext.
 */
package com.obdera.talvivel.course.service;

import player.model.PlayProgress;
import app.animation.UrlHelper;
import com.obdera.musicplayer.service.MusicPlayCallback;
import com.obdera.talvivel.course.util.MusicNotifier;

class PlayerEventListener implements MusicPlayCallback {
    final MusicPlayerService service;

    PlayerEventListener(MusicPlayerService svc) {
        this.service = svc;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Codes 102 and 103 both broadcast the text 103, 104 reports prepared, 107 retries, and
        // 404 forwards the player's message; any other code is ignored.
        switch (errorCode) {
            case 102:
            case 103:
                service.broadcastErrorMessage("103");
                break;
            case 104:
                service.broadcastPrepared();
                break;
            case 107:
                // Retry: the title holding the current address is rewritten with
                // UrlHelper.toHostUrl, position is set to 2 and playback restarts; without
                // audioInfo a fixed failure message is broadcast instead.
                if (service.audioInfo != null) {
                    String realUrl = UrlHelper.toHostUrl(service.audioInfo.getTitle());
                    service.audioInfo.setTitle(realUrl);
                    service.audioInfo.setPosition(2);
                    service.playSong(service.audioInfo);
                } else {
                    service.broadcastErrorMessage("加载音频文件失败");
                }
                break;
            case 404:
                service.broadcastErrorMessage(errorMessage);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBuffering() {
        // Buffering broadcasts state 4 and refreshes the notification, while pause and stop both
        // broadcast state 5.
        service.broadcastPlayState(4);
        MusicNotifier.updateNotification(service.audioInfo, service.targetActivity);
    }

    @Override
    public void onPaused() {
        service.broadcastPlayState(5);
        // Unlike buffering, pausing calls showNotification rather than updateNotification.
        MusicNotifier.showNotification(service.audioInfo, service.targetActivity);
    }

    @Override
    public void onComplete() {
        service.playNext();
    }

    @Override
    public void onStop() {
        // The file at the played path is encoded again before clearState runs, and only when both
        // playerCore and audioInfo are set.
        if (service.playerCore != null && service.audioInfo != null) {
            service.playerCore.resetEncodedFile(service.audioInfo.getTitle());
        }
        service.clearState();
        service.broadcastPlayState(5);
    }

    @Override
    public void onProgress(PlayProgress progress) {
        service.broadcastMediaInfo(progress);
    }

    @Override
    public void onPrepared() {
        service.broadcastProgress();
    }
}
