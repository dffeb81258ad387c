/*
 * Audio player built on the Android MediaPlayer. play closes the previous history segment, builds
 * a fresh MediaPlayer, sets the source and prepares it asynchronously; onPrepared then starts
 * playback and opens a segment. Segments are closed on pause, stop, error, buffering start,
 * release and a new play, and reopened on resume, seek and buffering end. The network listener may
 * restart playback, gated by the prepared and paused flags this class keeps.
 */
package playback.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.obdera.framework.log.Logger;

import player.callback.NetworkStateListener;
import player.model.PlayProgress;
import player.settings.PlayerSettings;

import java.io.IOException;

public class SystemAudioPlayer extends BasePlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener {
    MediaPlayer mediaPlayer;
    /** Set by a pause, cleared by resume and by a new item, so a network change keeps it paused. */
    boolean paused = false;
    /** The end a player that has played to it reports once stopped; 0 until then and after a play. */
    private int completedPosition = 0;
    private String tag = "SystemAudioPlayer";
    private NetworkStateListener networkListener = new SystemNetworkStateListener(this);


    /**
     * The base constructor has already started polling. Setting speed 1 in the shared settings
     * makes createHistory record speed 1 for this player's segments unless something else changes
     * the setting.
     */
    public SystemAudioPlayer(Context context) {
        super(context);
        registerNetworkReceiver();
        PlayerSettings.getInstance().setPlaySpeed(1F);
    }

    @Override
    public int getDuration() {
        if (mediaPlayer != null) {
            // Any exception from the player is reported as 0, the same as when there is no player.
            try {
                return mediaPlayer.getDuration();
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // Reports 0 whenever not playing, including while paused, but the end once played to it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return mediaPlayer.getCurrentPosition();
        }
        return mediaPlayer != null ? completedPosition : 0;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null)
            return mediaPlayer.isPlaying();
        else {
            return false;
        }
    }

    @Override
    protected NetworkStateListener getNetworkListener() {
        return networkListener;
    }

    @Override
    public void pause() {
        // Does nothing unless playing; the segment is saved after the pause takes effect.
        if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
            mediaPlayer.pause();
            paused = true;
            saveHistory();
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

    @Override
    protected void notifyProgress() {
        // Called on the main thread about once a second while playing, with a new PlayProgress
        // each time.
        if (eventListener != null) {
            PlayProgress progress = new PlayProgress();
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
        // The segment is saved while the player still exists; stop errors are swallowed so release
        // always runs.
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
        // Nulling the player makes the getters return 0 and every later control call do nothing.
        mediaPlayer = null;
        unregisterNetworkReceiver();
    }

    @Override
    public void stop() {
        // Cleared first so resume and the network listener will not restart a stopped player.
        prepared = false;
        Logger.debug("stop", "sdas");
        saveHistory();
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
                // A failed stop ends the method silently.
                return;
            }
        }
    }

    protected void startPlayback() {
        if (mediaPlayer != null) {
            if (eventListener != null) {
                // Listeners hear onPlayStart before start; the segment is opened after start so
                // its start position is read while playing.
                eventListener.onPlayStart();
            }
            mediaPlayer.start();
            createHistory();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Example: for a 180000 ms track completedPosition becomes 180000, so the saveHistory
        // inside stop reads 180000 as the end rather than 0.
        completedPosition = getDuration();
        if (eventListener != null) {
            eventListener.onComplete();
        }
        stop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The segment is saved and prepared cleared for every error.
        saveHistory();
        prepared = false;
        if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            if (eventListener != null) {
                if (playMode == 6) {
                    //need 重试
                    eventListener.onError(107, "重试");
                } else if (playMode == 4) {
                    eventListener.onError(102, "播放失败，错误码" + what);
                } else {
                    String errorMessage = "播放失败，错误码" + what;
                    eventListener.onError(404, errorMessage);
                }
                // Returning true only when a listener took the error; with false, the Android
                // MediaPlayer goes on to call onCompletion.
                return true;
            }
        } else if (eventListener != null) {
            eventListener.onError(404, "播放失败，错误码" + what);
            return true;
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.i(this.tag, "onInfo" + what);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Not prepared while buffering, so neither resume nor the network listener starts
                // playback until buffering ends.
                prepared = false;
                if (eventListener != null) {
                    eventListener.showLoading();
                }
                saveHistory();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // need hide loading
                prepared = true;
                if (eventListener != null) {
                    eventListener.onReady();
                }
                createHistory();
                break;
            // MEDIA_INFO_UNKNOWN is treated as a playback error with code 404.
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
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
        // Always returns false, so the MediaPlayer treats every info event as not handled.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before startPlayback so the flag already holds once playback begins.
        prepared = true;
        startPlayback();
        if (eventListener != null) {
            eventListener.onReady();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Replaces the segment seekTo opened without storing it, so the segment starts at the
        // position after the seek.
        createHistory();
    }


    protected void initMediaPlayer(Context context) {
        // An existing player is stopped, reset and released before a new one replaces it; all callbacks
        // route back to this object.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
    }

    @Override
    public void play(Context context, int playMode, String url) {
        // The previous item's segment is saved before its player is replaced; completedPosition is
        // reset so the new item does not report the old end.
        saveHistory();

        this.playMode = playMode;
        paused = false;
        completedPosition = 0;
        Log.e("Sys", url);
        initMediaPlayer(context);
        try {
            mediaPlayer.setDataSource(url);
            // Playback starts later in onPrepared; an IOException is logged and reported.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            if (eventListener != null) {
                // The old player is already released, so after this error the new unprepared
                // player stays idle until the next play.
                eventListener.onError(404, "播放失败");
            }
        }
    }

    @Override
    public void seekTo(int time) {
        // Only a playing player seeks; a paused or preparing player ignores the seek but still
        // gets a new segment.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(time);
        }
        createHistory();
    }

    /**
     * Buffering percentages are ignored.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }
}
