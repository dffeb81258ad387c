/*
 * Stores the fetched address as audioInfo's title and marks it finished before calling playSong,
 * leaving its position unchanged. Errors go to the service's listener with the code and an empty
 * message.
 */
package com.obdera.talvivel.course.service;

import app.player.offline.PlayInfoCallback;
import player.model.VideoItem;

class PlaybackUrlPrepareListener implements PlayInfoCallback {
    final MusicPlayerService service;

    PlaybackUrlPrepareListener(MusicPlayerService svc) {
        this.service = svc;
    }

    @Override
    public void onPlayInfoReady(VideoItem playInfo) {
        service.audioInfo.setTitle(playInfo.getUrl());
        service.audioInfo.setFinished(true);
        service.playSong(service.audioInfo);
    }

    @Override
    public void onError(int errorCode) {
        service.listener.onError(errorCode, "");
    }
}
