/*
 * Receives media player callbacks for a DLPlayerView and turns them into UI changes on its
 * controller, calls to its listener and play-record reports. onReady records the start time and
 * start position, clears the loading and error views for most sources, sets the duration, and
 * applies any saved resume position. onProgress moves the seek bar only while neither the player
 * nor the view is marked active. onComplete and onError both end with reportPlayRecord.
 */
package com.obdera.player.playerui;

import android.view.View;

import com.obdera.framework.util.NetworkUtils2;

import player.callback.PlayerCallback;
import player.model.PlayProgress;
import app.animation.PlayerUtils;

class PlayerStateListener implements PlayerCallback {
    final DLPlayerView playerView;

    PlayerStateListener(DLPlayerView view) {
        playerView = view;
    }


    @Override
    public void onReady() {
        // The start time is in whole seconds. The start position is the millisecond position
        // divided by 1000, so 125400 gives 125; it falls back to 0 once that value reaches
        // getPlayerDuration().
        playerView.startTime = System.currentTimeMillis()/1000;
        if(playerView.getCurrentPosition()/1000>=playerView.getPlayerDuration()) {
            playerView.startPosition = 0;
        }else {
            playerView.startPosition = playerView.getCurrentPosition() / 1000;
        }
        playerView.isPaused=true;
        // Sources with index 14 skip this block and keep whatever loading, error or start view is
        // showing; showLoading skips them too.
        if (playerView.videoSource.getIndex() != 14) {
            playerView.playerUiController.hideLoading();
            if (PlayerUtils.isLandscape(playerView.context)) {
                playerView.playerUiController.showControls(true);
            } else {
                playerView.playerUiController.showControls(false);
            }

            playerView.playerUiController.hideErrorView();
            playerView.playerUiController.startViewContainer.setVisibility(View.GONE);
        }

        playerView.playerUiController.setControlBarPlaying(true);
        if (playerView.playerViewListener != null) {
            playerView.playerViewListener.onPlay();
        }

        if (playerView.mediaPlayer != null) {
            playerView.playerUiController.setDuration(playerView.mediaPlayer.getDuration());
        }
        // A saved lastPosition is used once and then cleared. At or past duration minus 1, only a
        // toast says the video will restart from the beginning: with a duration of 60000, 59999
        // counts as finished, while 59998 seeks there.
        if (playerView.lastPosition > 0 && playerView.mediaPlayer != null) {
            if (playerView.lastPosition >= (playerView.mediaPlayer.getDuration() - 1)) {

                new MessageToast(playerView.context).showMessage("该视频已看完，将自动从头播放");
            } else {
                playerView.mediaPlayer.seekTo(playerView.lastPosition);

            }
            playerView.lastPosition = 0;
        }

    }

    @Override
    public void onPlayStart() {
        playerView.playerUiController.setControlBarPlaying(true);
    }

    @Override
    public void onComplete() {
        playerView.playerUiController.setControlBarPlaying(false);
        if (playerView.playerViewListener != null) {
            playerView.playerViewListener.onComplete();
        }
        playerView.reportPlayRecord();

    }

    @Override
    public void onPause() {
        playerView.playerUiController.setControlBarPlaying(false);
    }

    @Override
    public void showLoading() {
        if (playerView.videoSource.getIndex() != 14) {
            playerView.playerUiController.postErrorMessage("视频拼命加载中...");
        }

    }

    @Override
    public void onError(int errorCode, String msg) {

        // Only codes 404, 102, 107 and 105 get specific handling; every code, listed or not, still
        // reports the play record below.
        switch (errorCode) {
            case 404:
                playerView.playerUiController.showError(msg, true);
                break;
            case 102:
                playerView.playerUiController.postStartViewUpdate();
                break;
            case 107:
                if (playerView.playerViewListener != null) {
                    playerView.playerViewListener.onRequest(107);

                }
                break;
            case 105:// 网络检测
                // For code 105 the chooser appears only when the source is not yet selected. It
                // shows a disconnected-network prompt when there is no connection or no media
                // player, and a non-wifi notice otherwise.
                if (!NetworkUtils2.isNetworkConnected(playerView.context) || playerView.mediaPlayer == null) {
                    if (playerView.videoSource != null && !playerView.videoSource.isSelected()) {
                        playerView.playerUiController.showNetChooser("网络已断开连接，请检查网络");
                    }

                } else {
                    if (playerView.videoSource != null && !playerView.videoSource.isSelected()) {
                        playerView.playerUiController.showNetChooser("正在使用非wifi网络播放");
                    }

                }
                break;
        }

        playerView.reportPlayRecord();
    }

    @Override
    public void onProgress(PlayProgress playProgress) {
        if (playerView.mediaPlayer != null) {
            // Position updates are skipped while either the media player or this view is marked
            // active, so playback progress does not move the seek bar during a gesture.
            if (!playerView.mediaPlayer.isActive() && !playerView.isActive) {
                int i = playProgress.position;
                playerView.playerUiController.setPlayPosition(i);
            }
        }


    }
}
