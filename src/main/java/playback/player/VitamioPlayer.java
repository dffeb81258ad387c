/*
 * Variable-speed player built on the Vitamio MediaPlayer. play clears the flags, closes the open
 * segment, reuses or recreates the media player, and prepares it asynchronously; onPrepared starts
 * playback and applies the speed held in the shared settings. Speed events from the bus arrive
 * through SpeedEventSubscriber and close the current history segment and open a new one, as do
 * seeks, pauses and buffering. release stops polling, unregisters the network receiver and ends
 * the bus subscription.
 */
package playback.player;

import android.content.Context;
import android.util.Log;

import com.obdera.framework.log.Logger;

import player.callback.NetworkStateListener;
import player.callback.RxBus;
import player.model.PlayProgress;
import player.model.SpeedEvent;
import player.settings.PlayerSettings;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;

import rx.Subscription;

public class VitamioPlayer extends BasePlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener {
    MediaPlayer mediaPlayer;
    /** Set by a pause, cleared by resume and by a new item, so a network change keeps it paused. */
    boolean paused = false;
    private Subscription busSubscription;
    private String tag = "VitamioMediaPlayer";
    private NetworkStateListener networkListener = new VitamioNetworkStateListener(this);

    public VitamioPlayer(Context context) {
        super(context);
        registerNetworkReceiver();
        // The subscription lasts until release, so every instance must be released to end it and
        // the network receiver.
        this.busSubscription = RxBus.getInstance().toObservable(SpeedEvent.class).subscribe(new SpeedEventSubscriber(this));
    }

    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            // Truncates to whole seconds: 125400 ms becomes 125 and then 125000.
            return (int) (mediaPlayer.getDuration() / 1000L) * 1000;
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            // Unlike the system player, this returns the real position while paused too.
            return (int) mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    protected NetworkStateListener getNetworkListener() {
        return networkListener;
    }

    @Override
    public void pause() {
        if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
            // Saved before pausing, so the end position is read while still playing.
            saveHistory();
            mediaPlayer.pause();
            paused = true;
        }
    }

    @Override
    public void resume() {
        // Only a prepared player resumes; clearing paused lets a later network change restart it.
        if (mediaPlayer != null && prepared) {
            paused = false;
            createHistory();
            mediaPlayer.start();
        }
    }


    /**
     * 每秒钟通知一次进度
     */
    @Override
    protected void notifyProgress() {
        if (eventListener != null) {
            PlayProgress progress = new PlayProgress();
            // Duration here is the truncated whole-second value from getDuration.
            progress.position = getCurrentPosition();
            progress.duration = getDuration();
            eventListener.onProgress(progress);
        }
    }

    /**
     * 释放播放器
     */
    @Override
    public void release() {
        // Prepared is cleared first so nothing restarts playback while the player is torn down.
        prepared = false;
        saveHistory();
        stopPolling();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Not stoppable in its current state; it is still released below.
            }
            mediaPlayer.release();
        }
        unregisterNetworkReceiver();
        mediaPlayer = null;
        // play does not restart polling or the receiver, so a released instance reports no further
        // progress.
        this.busSubscription.unsubscribe();
    }

    @Override
    public void stop() {
        // Cleared first so resume and the network listener will not restart a stopped player.
        prepared = false;
        saveHistory();
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    protected void startPlayback() {
        if (mediaPlayer != null) {
            if (eventListener != null) {
                eventListener.onPlayStart();
            }

            // Prepared is set and any open segment closed before start, so the new segment begins
            // while playing.
            prepared = true;
            saveHistory();
            mediaPlayer.start();

            createHistory();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (eventListener != null) {
            eventListener.onComplete();
            // Prepared is cleared here only when a listener exists; stop clears it in every case.
            prepared = false;
        }
        stop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        saveHistory();
        // stop's own saveHistory finds no segment, since the save above has already cleared it.
        stop();
        prepared = false;
        // What 1 gets the mode-dependent code: 107 in mode 6, 102 in mode 4, else 404.
        if (what == 1) {
            if (eventListener != null) {
                if (playMode == 6) {
                    // need 重试
                    eventListener.onError(107, "重试");
                } else if (playMode == 4) {
                    eventListener.onError(102, "播放失败，错误码" + what);
                } else {
                    String errorMessage = "播放失败，错误码" + what;
                    eventListener.onError(404, errorMessage);
                }
                return true;
            }
        } else if (eventListener != null) {
            eventListener.onError(404, "播放失败，错误码" + what);
            return true;
        }
        // Returns true only when a listener took the error.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.i(tag, "onInfo" + what);
        switch (what) {
            // Buffering events are acted on only when a listener exists, and buffering start
            // leaves prepared unchanged.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (eventListener != null) {
                    eventListener.showLoading();
                    saveHistory();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // need hide loading
                if (eventListener != null) {
                    eventListener.onReady();
                    createHistory();
                    prepared = true;
                }
                break;
            // Closes the open segment without opening a new one.
            case 901:
                saveHistory();
                break;
            // What 1 is reported as a playback error with code 404 and blocks resume until ready
            // again.
            case 1:
                saveHistory();
                prepared = false;
                if (eventListener != null) {

                    String errorMessage = "错误码：" + what;
                    eventListener.onError(404, errorMessage);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // startPlayback already opened a segment; the createHistory below replaces it unsaved.
        startPlayback();
        prepared = true;
        createHistory();
        if (eventListener != null) {
            eventListener.onReady();
        }
        // setPlaybackSpeed then saves the segment just opened and opens another, so stored
        // segments follow the speed in effect.
        setPlaybackSpeed(PlayerSettings.getInstance().getPlaySpeed());
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Stores the segment seekTo opened at the old position and opens one at the new position.
        saveHistory();
        createHistory();
    }

    /**
     * Called for speed events from the bus and after preparing. Does nothing without a player.
     */
    protected void setPlaybackSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setPlaybackSpeed(speed);
            saveHistory();
            // createHistory reads the speed from the shared settings, not from this argument, so
            // the new segment records whatever the settings hold.
            createHistory();
        }
    }

    protected void initMediaPlayer(Context context) {
        Logger.debug(tag, "start player vitamio");
        Vitamio.isInitialized(context);
        // A first call builds a player; later calls reuse it after a reset.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer(context);
            setListeners();
        } else {
            boolean isplaying=false;
            try{
                // isPlaying throws IllegalStateException on a released player, which is then
                // replaced by a new one with listeners set.
                isplaying=mediaPlayer.isPlaying();
            }catch (IllegalStateException e){
                //释放后再调用该方法会报错
                mediaPlayer=null;
                mediaPlayer = new MediaPlayer(context);
                setListeners();
            }
            if (isplaying) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } else {
                // Every reused or replaced player is reset, so setDataSource in play sees an idle
                // player.
                mediaPlayer.reset();
            }
        }

    }

    /**
     * Points all six callbacks at this object; each new MediaPlayer needs them set again.
     */
    private void setListeners() {
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
    }

    @Override
    public void play(Context context, int playMode, String url) {
        // Flags are cleared and the previous segment saved before the player is reset.
        prepared = false;
        paused = false;
        this.playMode = playMode;
        saveHistory();
        initMediaPlayer(context);
        try {
            Log.e(tag, url);
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (eventListener != null) {
                eventListener.onError(404, "初始化变速播放器失败，请使用系统播放器");
            }
        }
    }

    @Override
    public void seekTo(int time) {
        saveHistory();
        // The old segment is stored and a new one opened before seeking; onSeekComplete closes it
        // again at the new position.
        createHistory();
        // Only a playing player seeks; otherwise the seek is dropped but the segments are still
        // split.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(time);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }
}
