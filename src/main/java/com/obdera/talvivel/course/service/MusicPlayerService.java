/*
 * Plays course audio in a background service built on DLMusicPlayService. startPlayback either
 * decodes a downloaded file through LocalDecodeUtil or requests a remote HLS play URL. Player
 * events go out as broadcasts on the ACTION_MUSIC_PLAYER action, with an integer "extra" code that
 * MusicBroadCastReciver maps back to callbacks. A MusicNotificationReceiver registered in
 * initPlaylist passes status-bar button presses to NotificationControlListener. MusicNotifier
 * shows, starts in the foreground or cancels the notification. The helper listeners are each
 * constructed with this service instance.
 */
package com.obdera.talvivel.course.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.obdera.framework.log.Logger;
import com.obdera.musicplayer.service.DLMusicPlayService;
import com.obdera.musicplayer.service.MusicPlayCallback;
import com.obdera.talvivel.app.entity.PageExtra;
import com.obdera.talvivel.course.entity.Video;
import com.obdera.talvivel.course.receiver.MusicNotificationReceiver;
import com.obdera.talvivel.course.util.HlsUrlBuilder;
import com.obdera.talvivel.course.util.MusicNotifier;

import app.animation.UrlHelper;
import app.player.offline.HlsUrlRequester;
import app.player.offline.LocalDecodeUtil;
import app.player.offline.LocalVideoFiles;
import app.player.offline.PlayInfoCallback;

import lib.core.music.entity.MusicItem;
import playback.history.PlayHistory;

import player.callback.PlayHistoryListener;
import player.model.PlayProgress;
import player.model.VideoItem;

public class MusicPlayerService extends DLMusicPlayService {
    private Video video;
    /**
     * Rebuilt on each startPlayback or startLocalPlayback call to describe the current item.
     */
    MusicItem audioInfo;
    /**
     * Created only in initPlaylist, so startLocalPlayback depends on that call having happened
     * first.
     */
    LocalDecodeUtil playerCore;
    private MusicNotificationReceiver notificationReceiver;
    /**
     * Activity class handed to MusicNotifier for the notification; it is set on each playback
     * start and is null until then.
     */
    Class<?> targetActivity;

    @Override
    public void setupPlayer() {
        MusicNotifier.init(MusicPlayerService.this);
    }

    /**
     * Cancels the notification, then unregisters the receiver. The null check covers a service
     * whose initPlaylist never ran.
     */
    @Override
    public void releaseResources() {
        clearState();
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
        }
    }

    public class PlayerBinder extends Binder {
        public MusicPlayerService getService() {
            return MusicPlayerService.this;
        }
    }

    @Override
    public IBinder createBinder(Intent intent) {
        return new PlayerBinder();
    }

    /**
     * Registers for the status-bar action only; the receiver itself then filters on the "extra"
     * string.
     */
    @Override
    public void initPlaylist() {
        IntentFilter receiveFilter = new IntentFilter();
        receiveFilter.addAction("com.obdera.talvivel.STATUS_BAR_ACTIONS");
        notificationReceiver = new MusicNotificationReceiver(notificationListener);
        registerReceiver(notificationReceiver, receiveFilter);
        playerCore = new LocalDecodeUtil(this, playerCallback);
    }

    /**
     * Only sends the code 1 broadcast carrying getCurrentSong(); nothing here changes the track.
     */
    @Override
    public void playNext() {
        broadcastStart();
    }

    @Override
    public void playPrevious() {
    }

    @Override
    public void clearState() {
        MusicNotifier.cancelNotification();
    }

    @Override
    public MusicPlayCallback getPlayCallback() {
        return listener;
    }

    @Override
    public PlayHistoryListener getPlayerListener() {
        return null;
    }

    @Override
    public void onPlaySong(PlayHistory mp3) {
        if (null != mp3)
            MusicNotifier.startForegroundNotification(mp3, targetActivity);
    }


    /**
     * Callbacks for the local decoder, the notification receiver and the base player class, each
     * constructed with this service.
     */
    private PlayInfoCallback playerCallback = new PlaybackUrlPrepareListener(this);
    private MusicNotificationReceiver.NotificationActionListener notificationListener = new NotificationControlListener(this);
    private VideoItem playInfo;

    MusicPlayCallback listener = new PlayerEventListener(this);

    /**
     * Fills audioInfo from the Video: title from the audio URL, media URL from the video name,
     * cover from videoTitle and video id from cwareUrl. It then chooses local or remote playback.
     */
    public void startPlayback(String host, final Video video, String cwareUrl, String videoTitle, Class<?> target) {
        this.targetActivity = target;
        this.video = video;
        this.audioInfo = new MusicItem();
        audioInfo.setTitle(video.getAudioUrl());
        audioInfo.setMediaUrl(video.getVideoName());
        audioInfo.setCoverUrl(videoTitle);
        audioInfo.setVideoId(cwareUrl);
        playInfo = new VideoItem();
        playInfo.setIndex(12);
        // The playInfo URL is the audio URL passed through UrlHelper.toMobileUrl with the session
        // id from PageExtra.
        String url = UrlHelper.toMobileUrl(video.getAudioUrl(), PageExtra.getSid());
        playInfo.setUrl(url);
        playInfo.setTitle(video.getVideoName());

        // Only a downloaded item of media type 1 plays from disk. Every other combination, for
        // example type 1 with download status 0, goes through the HLS request.
        if (video.getMediaType() == 1 && video.getDownloadStatus() == 1) {
            startLocalPlayback(video.getDownloadPath(), video, target);
        } else {
            String hlsUrl = HlsUrlBuilder.buildHlsUrl(host, video.getVideoID(), "1", "flash_y");
            // PlaybackUrlFetchListener receives the requested play URL; on this path the method
            // itself starts no decoding.
            HlsUrlRequester.requestPlayUrl(hlsUrl, video.getVideoName(),new PlaybackUrlFetchListener(this));
            Logger.log("dlAudio", "dsad");
        }
    }

    /**
     * Can also be called directly with a known download path; it resets targetActivity, video and
     * audioInfo just as startPlayback does.
     */
    public void startLocalPlayback(String savePath, Video video, Class<?> target) {
        this.targetActivity = target;
        this.video = video;
        this.audioInfo = new MusicItem();
        audioInfo.setTitle(video.getDownloadUrl());
        audioInfo.setMediaUrl(video.getVideoName());
        audioInfo.setCoverUrl("");
        audioInfo.setVideoId(video.getTitle());
        audioInfo.setCourseName(video.getVideoID());
        // This local VideoItem shadows the playInfo field, which stays unchanged.
        VideoItem playInfo = new VideoItem();

        // audioInfo's title was set to the download URL just above, so that URL becomes the item's
        // URL.
        playInfo.setUrl(audioInfo.getTitle());
        if (LocalVideoFiles.hasVideoFile(savePath)) {
            playerCore.decode(savePath, playInfo);
        } else {
            // When the file is absent, error code 404 with a fixed message goes to the
            // PlayerEventListener instead of decoding.
            listener.onError(404, "\u8bfb\u53d6\u672c\u5730\u6587\u4ef6\u5931\u8d25\uff0c\u8bf7\u5220\u9664\u91cd\u65b0\u4e0b\u8f7d");
        }
    }


    @Override
    public void notifySongChanged(PlayHistory mp3) {
        if (null != mp3)
            MusicNotifier.showNotification(mp3, targetActivity);
    }

    /**
     * Code 1; on the receiving side this triggers onPrepared.
     */
    private void broadcastStart() {
        Intent sendIntent = new Intent("com.obdera.talvivel.ACTION_MUSIC_PLAYER");
        sendIntent.putExtra("extra", 1);
        sendIntent.putExtra("data", getCurrentSong());
        sendBroadcast(sendIntent);
    }

    /**
     * Sends code 9 with the playlist size, which the receiver routes to onPositionChanged.
     * Playback progress goes out with code 8 from broadcastMediaInfo.
     */
    final void broadcastProgress() {
        Intent sendIntent = new Intent("com.obdera.talvivel.ACTION_MUSIC_PLAYER");
        sendIntent.putExtra("extra", 9);
        sendIntent.putExtra("data", getTotalDuration());
        sendBroadcast(sendIntent);
    }

    /**
     * Code 3 carrying getCurrentSong(); the receiver passes the item to onDataLoaded.
     */
    final void broadcastPrepared() {
        Intent sendIntent = new Intent("com.obdera.talvivel.ACTION_MUSIC_PLAYER");
        sendIntent.putExtra("extra", 3);
        sendIntent.putExtra("data", getCurrentSong());
        sendBroadcast(sendIntent);
    }

    /**
     * Code 2 with the message text, delivered to onError.
     */
    void broadcastErrorMessage(String errorMessage) {
        Intent sendIntent = new Intent("com.obdera.talvivel.ACTION_MUSIC_PLAYER");
        sendIntent.putExtra("extra",
                2);
        sendIntent.putExtra("data", errorMessage);
        sendBroadcast(sendIntent);
    }

    /**
     * Code 6 with an int state, delivered to onProgress.
     */
    void broadcastPlayState(int state) {
        Intent sendIntent = new Intent("com.obdera.talvivel.ACTION_MUSIC_PLAYER");
        sendIntent.putExtra("extra",
                6);
        sendIntent.putExtra("data", state);
        sendBroadcast(sendIntent);
    }

    /**
     * Code 8 with a PlayProgress payload, delivered to onStateChanged.
     */
    void broadcastMediaInfo(PlayProgress mediaInfo) {
        Intent sendIntent = new Intent("com.obdera.talvivel.ACTION_MUSIC_PLAYER");
        sendIntent.putExtra("extra",
                8);
        sendIntent.putExtra("data", mediaInfo);
        sendBroadcast(sendIntent);
    }
}
