/*
 * Holds at most one MediaSessionCompat for DLMusicPlayService and keeps its playback state and
 * metadata in step with the service. createSession must run before the update methods do anything,
 * because each returns early while no session exists; DLMusicPlayService.playSong calls it ahead
 * of both updates.
 */
package com.obdera.musicplayer.service;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import playback.history.PlayHistory;

public class MediaSessionManager {

    DLMusicPlayService service;

    private MediaSessionCompat session;

    /**
     * Built once with this manager, and through it the service, then set on the session in
     * createSession.
     */
    private MediaSessionCompat.Callback callback = new MediaSessionCallback(this);

    public MediaSessionManager(DLMusicPlayService service) {
        this.service = service;
    }


    public void createSession() {
        // Repeated calls do nothing. If construction throws, session stays null and the updates
        // keep returning early.
        if (session != null) {
            return;
        }

        try {
            session = new MediaSessionCompat(service, "MediaSessionManager");
            session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            session.setCallback(callback);
            session.setActive(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePlaybackState() {
        if (session == null) return;

        // Only playing or paused is reported, so a stopped player shows as paused.
        int state = service.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;

        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_STOP |
                        PlaybackStateCompat.ACTION_PAUSE |
                        PlaybackStateCompat.ACTION_PLAY |
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                        PlaybackStateCompat.ACTION_PLAY_PAUSE)
                .setState(state, service.getDuration(), 1.0f).build());
    }

    public void updateMetadata(PlayHistory currentSong) {
        if (session == null) return;

        if (currentSong == null) {
            // A null song clears the metadata the session shows.
            session.setMetadata((MediaMetadataCompat) null);
            return;
        }
        //创建一个MediaMetadataCompat类，添加播放的信息
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentSong.getMediaUrl());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentSong.getVideoId());
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, currentSong.getVideoId());
        session.setMetadata(builder.build());
    }

    public void releaseSession() {
        if (session == null) return;

        try {
            // The callback is detached first so no command reaches the service while the session
            // is being released.
            session.setCallback((MediaSessionCompat.Callback) null);
            session.setActive(false);
            session.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
