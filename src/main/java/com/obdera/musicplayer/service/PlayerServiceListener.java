/*
 * Receives the player's events and passes them on to DLMusicPlayService's MusicPlayCallback,
 * skipping it when that callback is null. It also keeps the media session's state current and asks
 * for audio focus when playback begins.
 */
package com.obdera.musicplayer.service;

import com.obdera.framework.util.NetworkUtils2;
import app.common.ui.ToastUtils;

import player.callback.PlayerCallback;
import player.model.PlayProgress;

class PlayerServiceListener implements PlayerCallback {
    final DLMusicPlayService service;

    PlayerServiceListener(DLMusicPlayService service) {
        this.service = service;
    }

    @Override
    public void onReady() {
        if(service.getPlayCallback()!=null){
            service.getPlayCallback().onPrepared();
        }
        service.sessionManager.updatePlaybackState();
        // A pending start position is used once and then reset to 0. When it reaches the last unit
        // of the duration, a toast is shown and playback starts from the beginning instead of
        // seeking: with duration 180000, both 179999 and 180000 give the toast.
        if (service.startPosition != 0) {
            int duration = service.getTotalDuration();
            if (service.startPosition >= (duration-1)) {
               ToastUtils.showToast(service.getApplicationContext(), "该音频您已经听完，即将从头播放");
            }else {
                service.player.seekTo(service.startPosition);
            }
            service.startPosition = 0;
        }
    }

    @Override
    public void onPlayStart() {
        service.sessionManager.updatePlaybackState();
        // Buffering is reported only when focus is granted; a refused request sends no callback,
        // and the player is not stopped here.
        if (service.audioFocus.requestFocus()) {
            if(service.getPlayCallback()!=null){
                service.getPlayCallback().onBuffering();
            }
        }
    }

    @Override
    public void onComplete() {
        if(service.getPlayCallback()!=null){
            service.getPlayCallback().onComplete();
        }
    }

    @Override
    public void onPause() {
        // The subclass hears about the current song before the pause is reported.
        service.notifySongChanged(service.currentSong);
        if(service.getPlayCallback()!=null){
            service.getPlayCallback().onPaused();
        }
    }

    @Override
    public void showLoading() {
        service.sessionManager.updatePlaybackState();
        if (service.audioFocus.requestFocus()) {
            if(service.getPlayCallback()!=null){
                service.getPlayCallback().onBuffering();
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        // Code 105 is never forwarded; it stops the player only when the network is down and the
        // current song is unfinished.
        if (errorCode != 105){
            if(service.getPlayCallback()!=null){
                service.getPlayCallback().onError(errorCode,errorInfo);
            }
        }else { //当前网络不可用
            if (!NetworkUtils2.isNetworkAvailable(service)&&service.currentSong!=null&&!service.currentSong.isFinished()){
                if(service.player!=null){
                    service.player.stop();
                }
            }
        }
    }

    @Override
    public void onProgress(PlayProgress playProgress) {
        if(service.getPlayCallback()!=null){
            service.getPlayCallback().onProgress(playProgress);
        }
    }
}
