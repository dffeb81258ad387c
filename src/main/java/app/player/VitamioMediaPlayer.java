/*
 * Wraps a Vitamio MediaPlayer behind BasePlayer so that playback speed can change. prepare()
 * resubscribes to PlayerEvent and SpeedEvent on RxBus, builds or resets the native player through
 * initPlayer, and attaches this object as every callback before starting an async prepare.
 * onPrepared then starts playback and applies the speed stored in PlayerSettings. Native callbacks
 * become listener calls for loading, ready, completion and errors. mediaPlayer is null before the
 * first prepare and after destroy() or release(), and the getters then return 0 or false.
 */
package app.player;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;

import com.obdera.framework.log.Logger;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.utils.CPUUtils;

import rx.Subscription;
import player.callback.NetworkStateListener;
import player.callback.RxBus;
import player.model.PlayProgress;
import player.model.PlayerEvent;
import player.model.SpeedEvent;
import player.settings.PlayerSettings;

/**
 * 基于 Vitamio 的变速播放器封装
 */
public class VitamioMediaPlayer extends BasePlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener {
    /**
     * Created in initPlayer and set back to null by destroy() and release(); the getters and
     * control methods check it for null before use.
     */
    MediaPlayer mediaPlayer = null;
    private String TAG = "VitamioMediaPlayer";

    /**
     * Kept so that subscribeEvents() and release() can cancel the subscriptions.
     */
    private Subscription controlSubscription;
    private Subscription speedSubscription;

    /**
     * Returned by getNetworkListener(), and holds a reference to this player.
     */
    private NetworkStateListener eventListener = new VitamioNetworkListener(this);



    /**
     * 重新订阅几个事件
     */
    private void subscribeEvents() {
        // Old subscriptions are dropped first. Otherwise repeated prepare() calls would stack
        // handlers and deliver each bus event more than once.
        if (controlSubscription != null) {
            controlSubscription.unsubscribe();
        }
        if (speedSubscription != null) {
            speedSubscription.unsubscribe();
        }
        controlSubscription = RxBus.getInstance().toObservable(PlayerEvent.class).subscribe(new VitamioPlayerEventHandler(this));
        speedSubscription = RxBus.getInstance().toObservable(SpeedEvent.class).subscribe(new SpeedEventHandler(this));
    }

    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            // 时长舍去不足一秒的部分
            return (int) (mediaPlayer.getDuration() / 1000) * 1000;
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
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
        return eventListener;
    }

    @Override
    protected void reportProgress() {
        if (listener != null) {
            // Position and duration are both in milliseconds, and duration is rounded down to
            // whole seconds.
            PlayProgress playProgress = new PlayProgress();
            playProgress.position = getCurrentPosition();
            playProgress.duration = getDuration();
            listener.onProgress(playProgress);
        }
    }

    @Override
    public void release() {
        // History is saved before the ticker and the native player stop, and stop() saves it
        // again. Subscriptions and the network receiver end here; this class registers that
        // receiver only in its constructor.
        saveHistory();
        stopTicker();
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (controlSubscription != null) {
            controlSubscription.unsubscribe();
        }
        if (speedSubscription != null) {
            speedSubscription.unsubscribe();
        }
        unregisterNetworkReceiver();
        mediaPlayer = null;
    }

    @Override
    public void destroy() {
        // Stops and releases the native player. Unlike release(), this keeps the subscriptions and
        // the network receiver for a later prepare; only release() ends them.
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

    @Override
    public void stop() {
        saveHistory();
        if (mediaPlayer != null) {
            // Any exception from the native stop is swallowed, so callers such as release(),
            // destroy() and onError() go on with their cleanup.
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
            }
        }
    }


    protected void startTicker() {
        // onPrepared() calls this. It notifies onPlayStart before the native start, saving history
        // before the start and restarting it after.
        if (mediaPlayer != null) {
            if (listener != null) {
                listener.onPlayStart();
            }
            saveHistory();
            mediaPlayer.start();
            startHistory();
        }
    }


    public VitamioMediaPlayer(Context ctx) {
        super(ctx);
        registerNetworkReceiver();

    }

    @Override
    public void onBufferingUpdate(MediaPlayer arg0, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer arg0) {
        stop();
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        saveHistory();
        stop();
        // hasError stays true until the next prepare() clears it.
        hasError = true;
        // When what is 1, the error code depends on playMode from prepare(): mode 6 gives 107 with
        // a retry message, mode 4 gives 102, and any other mode gives 404. Other values of what
        // give 404. The method returns true when a listener received the error and false when none
        // is set.
        if (what == 1) {
            if (listener != null) {
                switch (playMode) {
                    case 6:
                        listener.onError(107, "重试");
                        return true;
                    case 4:
                        listener.onError(102, "播放失败，错误码" + what);
                        return true;
                    default:
                        listener.onError(404, "播放失败，错误码" + what);
                        return true;
                }
            }
        } else {
            if (listener != null) {
                listener.onError(404, "播放失败，错误码" + what);
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start shows loading and buffering end reports ready. When what is 1, history
        // is saved and error 404 is reported. The method returns false in every case.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (listener != null) {
                    listener.showLoading();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (listener != null) {
                    listener.onReady();
                }
                break;
            case 1:
                saveHistory();
                if (listener != null) {
                    listener.onError(404, "错误码：" + what);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer arg0) {
        startTicker();
        startHistory();

        if (listener != null) {
            listener.onReady();
        }
        // The speed comes from PlayerSettings, which PlayerEvents.postSpeed updates, so a speed
        // picked earlier carries over to each newly prepared media.
        setSpeed(PlayerSettings.getInstance().getPlaySpeed());
    }

    @Override
    public void onSeekComplete(MediaPlayer arg0) {
        // Restarts history after a seek, pairing with the saveHistory() in seekTo().
        startHistory();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer arg0, int arg1, int arg2) {
    }


    protected void setSpeed(float speed) {
        if (mediaPlayer != null) {
            // saveHistory() runs before the speed change and startHistory() after, the same
            // bracketing that seeking uses.
            saveHistory();
            mediaPlayer.setPlaybackSpeed(speed);
            startHistory();
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(sh);
        }
    }

    protected void initPlayer(Context context, String url) {
        Logger.log(TAG, "start player vitamio");
        Vitamio.isInitialized(context);
        // An existing player is reused. If isPlaying() throws IllegalStateException, the player is
        // released and replaced; status then stays false, so the new one is only reset. A player
        // that is playing is stopped and then reset.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer(context);
        } else {
            boolean status = false;
            try {
                status = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer(context);
            }

            if (status) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            } else {
                mediaPlayer.reset();
            }
        }
        // The callbacks are set on every call because the instance may be new.
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
    }


    @Override
    public void prepare(Context context, String path, int videoMode , SurfaceHolder holder) {
        saveHistory();
        // The subscriptions are renewed for the new media and hasError is cleared. playMode is
        // kept for onError(), which picks its error codes from it.
        subscribeEvents();
        hasError = false;
        playMode = videoMode;

        initPlayer(context, path);
        if (listener != null) {
            listener.showLoading();
        }

        try {
            Log.e("url",path);
            // The display and data source must be set before prepareAsync(). Chroma is chosen
            // before it too: a negative setting lets CPUUtils pick, 1 gives 1, and any other value
            // gives 0.
            mediaPlayer.setDisplay(holder);
            mediaPlayer.setDataSource(path);
            if (PlayerSettings.getInstance().getChrominance() < 0) {
                CPUUtils.setVideoChroma(mediaPlayer);
            } else if (PlayerSettings.getInstance().getChrominance() == 1) {
                mediaPlayer.setVideoChroma(1);
            } else {
                mediaPlayer.setVideoChroma(0);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during setup reports error 404, with a message that asks the user to
            // switch to the system player.
            if (listener != null) {
                listener.onError(404, "初始化变速播放器失败，请使用系统播放器");
            }
        }
    }

    @Override
    public void seekTo(int position) {
        // Seeks apply only while playing; a paused or unprepared player ignores the call.
        // onSeekComplete() restarts the history that this saves.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            saveHistory();
            mediaPlayer.seekTo(position);
        }
    }
}
