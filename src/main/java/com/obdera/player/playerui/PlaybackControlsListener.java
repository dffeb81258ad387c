/*
 * Implements the player control callbacks for a DLPlayerView by mapping integer action codes in
 * performAction to changes in the view's state, its UI controller, its media player or music
 * service, and its listener. Several handlers pair a pause with reportPlayRecord and a resume with
 * getStartTime, so a pause closes a play record and a resume starts timing again. The isActive and
 * isInteracting flags are set and cleared together to mark a gesture in progress, and
 * PlayerStateListener.onProgress skips position updates while isActive is true. Action 0 arms
 * isSeekable, which onSeekSlide consumes.
 */
package com.obdera.player.playerui;

import player.callback.PlaybackControls;
import player.settings.PlayerSettings;
import app.animation.PlayerEvents;
import app.animation.PlayerUtils;

class PlaybackControlsListener implements PlaybackControls {

    final DLPlayerView playerView;

    PlaybackControlsListener(DLPlayerView view) {
        playerView = view;

    }

    @Override
    public void performAction(int i) {
        switch (i) {
            case 0:
            {
                // Arms isSeekable so that only the next onSeekSlide call reports a play record.
                playerView.isSeekable = true;
                break;
            }


            case 4:
            {
                // Toggles playback from the player's current state. A toast tells the user which
                // way it went, the record is reported on pause, and a new start time is taken on
                // resume.
                if (playerView.mediaPlayer.isPlaying()) {
                    PlayerEvents.postPause();
                    new MessageToast(playerView.context).showMessage("视频已暂停");
                    playerView.reportPlayRecord();

                } else {
                    PlayerEvents.postResume();
                    new MessageToast(playerView.context).showMessage("视频开始播放");
                    playerView.getStartTime();

                }
                break;
            }

            case 1:
                // Shows the controls, passing true only in landscape.
                if (PlayerUtils.isLandscape(playerView.context)) {
                    playerView.playerUiController.showControls(true);
                } else {
                    playerView.playerUiController.showControls(false);
                }
                break;
            case 6:
                playerView.playerUiController.updateLockState();
                break;

            case 7:
                // Ends an interaction: clearing both gesture flags lets progress updates move the
                // seek bar again, and getStartTime restarts timing.
                playerView.playerUiController.isInteracting = false;
                playerView.isActive = false;
                playerView.getStartTime();
                break;

            case 8:
                // Starts an interaction; the play record is reported only while the media player
                // is playing.
                playerView.playerUiController.isInteracting = true;
                playerView.isActive = true;
                if (playerView.mediaPlayer.isPlaying()) {
                    playerView.reportPlayRecord();
                }

                break;

            case 9: {
                // A pending seek target above zero is applied to the player and the seek bar, then
                // reset to 0 so the next release does not seek again. Because 0 means "nothing
                // pending", a target of exactly 0 is never applied here.
                if (playerView.seekTargetPosition > 0) {
                    playerView.mediaPlayer.seekTo(playerView.seekTargetPosition);
                    playerView.playerUiController.setSeekBarProgress(playerView.seekTargetPosition);
                    playerView.seekTargetPosition = 0;
                }
                playerView.playerUiController.isInteracting = false;
                playerView.isActive = false;
                playerView.playerUiController.toggleBrightView(false);
                playerView.getStartTime();
                break;
            }
            case 13: {
                // Toggles play and pause on the media player and, when audio play is enabled in
                // PlayerSettings, also on the music service. Each side sets the control bar and
                // either reports the record or restarts timing, based on its own playing state.
                if (playerView.mediaPlayer != null) {
                    if (playerView.mediaPlayer.isPlaying()) {
                        PlayerEvents.postPause();
                        playerView.playerUiController.setControlBarPlaying(false);
                        playerView.reportPlayRecord();

                    } else {
                        playerView.playerUiController.setControlBarPlaying(true);
                        PlayerEvents.postResume();
                        playerView.getStartTime();
                    }
                }

                // Both blocks can run in one call, so with audio play enabled the control bar ends
                // up showing the music service's state.
                if (playerView.musicPlayService != null && PlayerSettings.getInstance().isPlayAudio()) {
                    if (playerView.musicPlayService.isPlaying()) {
                        playerView.musicPlayService.pause();
                        playerView.playerUiController.setControlBarPlaying(false);
                        playerView.reportPlayRecord();
                    } else {
                        playerView.musicPlayService.resume();
                        playerView.playerUiController.setControlBarPlaying(true);
                        playerView.getStartTime();
                    }
                }
                break;
            }

            case 30:
                // Actions 30, 31 and 10 forward the load-url, repair and back clicks to the
                // listener, and do nothing when no listener is set.
                if (playerView.playerViewListener != null) {
                    playerView.playerViewListener.onLoadUrlClick();
                }

                break;
            case 31:
                if (playerView.playerViewListener != null) {
                    playerView.playerViewListener.onRepairClick();
                }

                break;
            case 10:
                if (playerView.playerViewListener != null) {
                    playerView.playerViewListener.onBackClick();
                }
                break;
            case 11: // 加载视频资源超时
                playerView.playerUiController.showError("加载视频资源超时，点击重试", true);
                break;
            case 19:
                playerView.playerUiController.postToast(playerView.videoSource.getTitle());
                break;

            case 20:
                // Setting the flag before calling setVideoSource means the reload of the current
                // source runs with mobile playback allowed.
                playerView.mobileAllowed = true;
                if (playerView.videoSource != null)
                    playerView.setVideoSource(playerView.videoSource);
                break;
            case 21:
                // Asks the listener for request 101; without a listener nothing happens.
                if (playerView.playerViewListener != null) {
                    if (playerView.videoSource != null)
                        playerView.playerViewListener.onRequest(101);
                    else
                        playerView.playerViewListener.onRequest(101);
                }
                break;
            case 22:
                // Reloads the current source without touching mobileAllowed.
                if (playerView.videoSource != null) {
                    playerView.setVideoSource(playerView.videoSource);
                }
                break;
        }
    }

    @Override
    public void setPosition(int i) {
        // Positions of 0 or less are ignored, as is any call made before a media player exists.
        if (i > 0 && playerView.mediaPlayer != null) {
            playerView.playerUiController.setPlayPosition(i);
        }
    }

    @Override
    public void seekTo(int i) {
        // Both gesture flags are cleared first, so progress updates resume even when the target is
        // negative and no seek happens.
        playerView.isActive = false;
        playerView.playerUiController.isInteracting = false;

        if (i >= 0) {
            playerView.mediaPlayer.seekTo(i);
        }

        // The music service follows the same position only when audio play is enabled in
        // PlayerSettings.
        if (i >= 0 && playerView.musicPlayService != null && PlayerSettings.getInstance().isPlayAudio()) {
            playerView.musicPlayService.seekTo(i);
        }

    }

    @Override
    public void reset() {
        // Reset is handed entirely to the listener and does nothing without one.
        if (playerView.playerViewListener != null) {
            playerView.playerViewListener.onReset();
        }
    }

    @Override
    public void onSeekSlide(float i) {
        // Marking the gesture active holds back onProgress position updates while the seek notice
        // shows the slide value.
        playerView.isActive = true;
        playerView.setSeekNotice(i);
        // isSeekable is set only by action 0 and cleared here, so sliding reports the play record
        // at most once per action 0.
        if (playerView.isSeekable) {
            playerView.reportPlayRecord();
            playerView.isSeekable = false;
        }
    }
}
