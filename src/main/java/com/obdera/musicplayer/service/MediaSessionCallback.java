/*
 * Turns media-session commands into calls on the DLMusicPlayService held by the owning
 * MediaSessionManager.
 */
package com.obdera.musicplayer.service;

import android.support.v4.media.session.MediaSessionCompat;

class MediaSessionCallback extends MediaSessionCompat.Callback {
    final MediaSessionManager manager;

    MediaSessionCallback(MediaSessionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onSeekTo(long pos) {
        // The long position is narrowed to int for the service.
        manager.service.seekTo((int) pos);
    }

    @Override
    public void onPause() {
        // onPause and onPlay both toggle on the service's current state, so either command flips
        // between playing and paused. The session's state is refreshed afterwards.
        if (manager.service.isPlaying()) {
            manager.service.pause();
        } else {
            manager.service.resume();
        }
        manager.updatePlaybackState();
    }

    @Override
    public void onPlay() {
        if (manager.service.isPlaying()) {
            manager.service.pause();
        } else {
            manager.service.resume();
        }
        manager.updatePlaybackState();
    }

    @Override
    public void onSkipToNext() {
        manager.service.playNext();
    }

    @Override
    public void onSkipToPrevious() {
        manager.service.playPrevious();
    }

    @Override
    public void onStop() {
        manager.service.stop();
    }
}
