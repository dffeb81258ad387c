/*
 * Plays a URL through Android's MediaPlayer and turns its callbacks into PlayerCallback events and
 * play-history spans. prepare tears down any earlier player, builds a new one with this object as
 * every listener, and prepares it asynchronously; onPrepared then starts playback and opens a
 * span. Pause, resume and stop arrive as PlayerEvent posts on the RxBus and are applied by
 * SystemPlayerEventHandler. Seek, pause, stop, completion and errors close the span, while start,
 * resume and seek completion open a new one. Because getCurrentPosition is 0 unless playing, spans
 * are opened after start and closed before pause or stop.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

import player.callback.NetworkStateListener;
import player.callback.RxBus;
import player.model.PlayProgress;
import player.model.PlayerEvent;
import player.settings.PlayerSettings;
import rx.Subscription;

public class SystemAudioPlayer extends BasePlayer implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnInfoListener {

	private String tag = SystemAudioPlayer.class.getSimpleName();
	MediaPlayer mediaPlayer;
	private NetworkStateListener networkListener = new SystemNetworkListener(
			this);

	/**
	 * Kept so that a new prepare or release can end it, and events are not handled twice.
	 */
	private Subscription subscription;

	/** The end a player that has played to it reports once stopped; 0 until then and after a prepare. */
	private int completedPosition = 0;

	public SystemAudioPlayer(Context context) {
		super(context);
		// Must follow super: field initializers, including networkListener, run only after the
		// base constructor returns, so the receiver gets a non-null listener.
		registerNetworkReceiver();
		// Resets the stored speed to 1.0 for each new instance. PlayerSettings.initPreferences
		// must already have run, or this throws NullPointerException.
		PlayerSettings.getInstance().setPlaySpeed(1.0f);
	}

	private void subscribeEvents() {
		// Ending the old subscription first keeps one handler per player even when prepare runs
		// many times.
		if (this.subscription != null) {
			this.subscription.unsubscribe();
		}
		// Every subscribed player receives each PlayerEvent posted on the shared bus.
		this.subscription = RxBus.getInstance().toObservable(PlayerEvent.class)
				.subscribe(new SystemPlayerEventHandler(this));
	}

	public int getDuration() {
		if (this.mediaPlayer != null) {
			// Any exception from the player yields 0, the same as a missing player.
			try {
				return this.mediaPlayer.getDuration();
			} catch (Exception e) {

			}
		}
		return 0;
	}

	public int getCurrentPosition() {
		// Returns 0 while paused or stopped, not the paused position. Read it while playing if the
		// real value is needed. A player that has played to its end reports that end.
		if ((this.mediaPlayer != null) && (this.mediaPlayer.isPlaying())) {
			return this.mediaPlayer.getCurrentPosition();
		}
		return this.mediaPlayer != null ? this.completedPosition : 0;
	}

	public boolean isPlaying() {
		if (this.mediaPlayer != null) {
			return this.mediaPlayer.isPlaying();
		}
		return false;
	}

	public void setDisplay(SurfaceHolder holder) {
		if (this.mediaPlayer != null)
			this.mediaPlayer.setDisplay(holder);
	}

	protected NetworkStateListener getNetworkListener() {
		return this.networkListener;
	}

	public void seekTo(int position) {
		// Seeks only while playing; a seek while paused or stopped is ignored. The span is closed
		// first, at the position before the jump, and onSeekComplete opens the next one.
		if ((this.mediaPlayer != null) && (this.mediaPlayer.isPlaying())) {
			saveHistory();
			this.mediaPlayer.seekTo(position);
		}
	}

	protected void reportProgress() {
		if (this.listener != null) {
			PlayProgress progress = new PlayProgress();
			// While paused, this reports position 0 together with the real duration.
			progress.position = getCurrentPosition();
			progress.duration = getDuration();
			this.listener.onProgress(progress);
		}
	}

	protected void startPlayback() {
		if (this.mediaPlayer != null) {
			if (this.listener != null) {
				// onPlayStart fires before start. The span opens after start, so its start
				// position is real rather than 0.
				this.listener.onPlayStart();
			}
			this.mediaPlayer.start();
			startHistory();
		}

	}

	protected void initPlayer(Context context, String url) {
		// Any earlier player is stopped if playing, then reset and released, before a new one replaces it.
		if (this.mediaPlayer != null) {
			if (this.mediaPlayer.isPlaying()) {
				this.mediaPlayer.stop();
			}
			this.mediaPlayer.reset();
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}

		// This object is every listener of the new player, so that player's callbacks arrive at
		// the methods below.
		this.mediaPlayer = new MediaPlayer();
		this.mediaPlayer.setOnBufferingUpdateListener(this);
		this.mediaPlayer.setOnCompletionListener(this);
		this.mediaPlayer.setOnPreparedListener(this);
		this.mediaPlayer.setOnSeekCompleteListener(this);
		this.mediaPlayer.setOnVideoSizeChangedListener(this);
		this.mediaPlayer.setOnErrorListener(this);

		this.mediaPlayer.setOnInfoListener(this);
	}

	@Override
	public void prepare(Context context, String url, int playMode,
						SurfaceHolder holder) {
		// Closes the span of the item still loaded, before initPlayer replaces its player.
		saveHistory();
		subscribeEvents();
		this.hasError = false;
		this.completedPosition = 0;
		this.playMode = playMode;
		initPlayer(context, url);
		try {
			setActive(false);
			this.mediaPlayer.setDataSource(url);
			this.mediaPlayer.setDisplay(holder);
			// prepareAsync returns at once and playback begins in onPrepared. An IOException is
			// reported to the listener as an error.
			this.mediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
			this.hasError = true;
			if (this.listener != null) {
				// Code 404 here reports a data source that could not be set.
				this.listener.onError(404, "播放失败");
			}
		}
	}

	@Override
	public void stop() {
		// Cleared so that a later wifi reconnect does not restart a stopped player.
		this.shouldResume = false;
		saveHistory();
		if (this.mediaPlayer != null) {
			try {
				// Exceptions are swallowed, such as the IllegalStateException MediaPlayer throws
				// when stop is not allowed in its current state.
				this.mediaPlayer.stop();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void release() {
		// Unsubscribed first, so no pause, resume or stop event reaches the player while it is
		// torn down.
		if (this.subscription != null) {
			this.subscription.unsubscribe();
		}
		saveHistory();
		stopTicker();
		if (this.mediaPlayer != null) {
			try {
				this.mediaPlayer.stop();
			} catch (Exception e) {
			}
			this.mediaPlayer.release();
		}
		this.mediaPlayer = null;
		// After this, the object sends no progress and hears no network changes.
		unregisterNetworkReceiver();
	}

	public void destroy() {
		// Stops and releases the MediaPlayer. The ticker and the receiver stay for a later
		// prepare; only release ends them.
		stop();
		if (this.mediaPlayer != null) {
			this.mediaPlayer.release();
		}
		this.mediaPlayer = null;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// stop saves the span, ended at the item's end, before onComplete is reported.
		this.completedPosition = getDuration();
		stop();
		if (this.listener != null) {
			this.listener.onComplete();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// saveHistory runs before stop, so stop then finds no span and only logs.
		saveHistory();
		stop();
		this.shouldResume = false;
		this.hasError = true;
		// An unknown error is mapped by playMode, and any other error is 404. Example: playMode 6
		// with MEDIA_ERROR_UNKNOWN gives code 107.
		if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
			if (this.listener != null) {
				if (this.playMode == 6) {
					this.listener.onError(107, "重试");
				} else if (this.playMode == 4) {
					this.listener.onError(102, "播放失败，错误码" + what);
				} else {
					this.listener.onError(404, "播放失败，错误码" + what);
				}
				return true;
			}
		} else if (this.listener != null) {
			this.listener.onError(404, "播放失败，错误码" + what);
			return true;
		}

		// false only when there is no listener. MediaPlayer then calls onCompletion as well.
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		Log.i(tag, "onInfo" + what);
		// Only these three codes are acted on; the rest are only logged.
		switch (what) {
			// Reported as an error, but playback is not stopped here.
			case MediaPlayer.MEDIA_INFO_UNKNOWN:
				saveHistory();
				this.shouldResume = false;
				if (this.listener != null) {
					this.listener.onError(404, "错误码：" + what);
				}
				break;
			// Clearing shouldResume keeps a wifi reconnect during buffering from calling start;
			// BUFFERING_END sets it back.
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				this.shouldResume = false;
				if (this.listener != null) {
					this.listener.showLoading();
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				this.shouldResume = true;
				if (this.listener != null) {
					this.listener.onReady();
				}
				break;
		}
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Set before start, so a reconnect right after prepare can restart playback.
		this.shouldResume = true;
		startPlayback();
		if (this.listener != null) {
			this.listener.onReady();
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Opens a new span after the seek; seekTo closed the previous one.
		startHistory();
	}


	@Override
	public void
	onVideoSizeChanged(MediaPlayer mp, int width, int height) {

	}
}
