/*
 * Receives a fetched playback address for the service's current audioInfo, stores it as the title,
 * sets position 6 and starts playback; on failure it broadcasts a fixed error message.
 */
package com.obdera.talvivel.course.service;

import app.player.offline.PlayInfoCallback;
import player.model.VideoItem;

class PlaybackUrlFetchListener implements PlayInfoCallback {
    final MusicPlayerService service;

    PlaybackUrlFetchListener(MusicPlayerService svc) {
        this.service = svc;
    }

    @Override
    public void onPlayInfoReady(VideoItem playInfo) {
        service.audioInfo.setPosition(6);
        service.audioInfo.setTitle(playInfo.getUrl());
        service.playSong(service.audioInfo);
    }

    @Override
    public void onError(int errorCode) {
        service.broadcastErrorMessage("获取播放地址失败");
    }
}
