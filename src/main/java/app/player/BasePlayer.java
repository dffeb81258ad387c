/*
 * Holds the playback plumbing shared by concrete players. A single-thread scheduler wakes every
 * second and, while the player plays, hands a message to a main-thread handler that calls
 * reportProgress. A play-history span is opened by startHistory and closed and delivered by
 * saveHistory. A connectivity receiver forwards network changes to the subclass's listener.
 * Subclasses supply the media calls, and both history methods read position through the subclass's
 * getCurrentPosition, so each span is only as exact as that method.
 */
package app.player;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.obdera.framework.log.Logger;
import com.obdera.player.reciver.NetworkConnectChangedReceiver;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import player.callback.NetworkStateListener;
import player.callback.PlayHistoryListener;
import player.callback.PlayerCallback;
import player.model.PlayHistory;
import player.settings.PlayerSettings;

public abstract class BasePlayer {

	public abstract void stop();

	public int retries = 0;
	/**
	 * SystemNetworkListener restarts the player on wifi return only while this is true.
	 */
	public boolean shouldResume = false;
	/**
	 * Set by a failed prepare or a player error in SystemAudioPlayer, and cleared at its next
	 * prepare.
	 */
	public boolean hasError = false;
	private Runnable tickTask;
	protected Handler tickHandler;
	private ScheduledExecutorService executor;
	private NetworkConnectChangedReceiver networkReceiver;
	protected PlayerCallback listener;
	private boolean active = false;
	protected Context context;
	protected PlayHistory history;
	protected PlayHistoryListener historyListener;

	/**
	 * Default 6. SystemAudioPlayer.onError maps an unknown error to code 107 in this mode, 102 in
	 * mode 4 and 404 otherwise.
	 */
	protected int playMode = 6;

	public BasePlayer(Context context) {
		this.tickTask = new ProgressTicker(this);
		// Bound to the main looper, so reportProgress runs on the UI thread even though ticks come
		// from the executor thread.
		this.tickHandler = new TickHandler(this, Looper.getMainLooper());
		// Started once per object here. stopTicker shuts it down and nothing starts it again, so a
		// released player sends no more progress.
		startTicker();
		this.context = context;
	}

	private void startTicker() {
		this.executor = Executors.newScheduledThreadPool(1);
		// Fixed delay with zero initial delay: each run starts one second after the previous run
		// ends, so runs never overlap.
		this.executor.scheduleWithFixedDelay(this.tickTask, 0L, 1000L,
				TimeUnit.MILLISECONDS);
	}

	/**
	 * Delivers only when both a span and a listener exist. Without a listener, saveHistory still
	 * clears the span, so it is dropped.
	 */
	private void notifyHistory() {
		if (this.history != null && this.historyListener != null)
			this.historyListener.onHistoryUpdate(this.history);
	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public abstract void prepare(Context context, String url, int playMode, SurfaceHolder holder);

	public abstract int getDuration();

	public abstract int getCurrentPosition();

	public abstract boolean isPlaying();

	public abstract void seekTo(int position);

	public abstract void setDisplay(SurfaceHolder holder);

	protected abstract NetworkStateListener getNetworkListener();

	protected abstract void reportProgress();

	public abstract void release();

	public abstract void destroy();

	public void setPlayerCallback(PlayerCallback callback) {
		this.listener = callback;
	}

	public void setHistoryListener(PlayHistoryListener historyListener) {
		this.historyListener = historyListener;
	}

	/**
	 * Replaces any open span without saving it. The start position comes from getCurrentPosition,
	 * which SystemAudioPlayer reports as 0 unless playing, so there it is called after start. The
	 * speed read needs PlayerSettings to be initialized.
	 */
	protected void startHistory() {
		this.history = new PlayHistory();
		this.history.startTime = System.currentTimeMillis();
		this.history.startPosition = getCurrentPosition();
		this.history.ratio = 1.0f;
		this.history.speed = PlayerSettings.getInstance().getPlaySpeed();
	}

	/**
	 * Closes and clears the open span, so a second call before the next startHistory only logs.
	 * For example, stop followed by release notifies once.
	 */
	protected void saveHistory() {
		if (this.history != null) {
			this.history.endPosition = getCurrentPosition();
			this.history.endTime = System.currentTimeMillis();
			this.history.lastPosition = getCurrentPosition();
			notifyHistory();
			this.history = null;
		} else {
			Logger.log("play history", "Can not save history at time");
		}
	}

	protected void stopTicker() {
		// shutdown accepts no new runs and cancels the periodic tick; the executor is not
		// recreated.
		if (this.executor != null) {
			this.executor.shutdown();
		}
	}

	/**
	 * Takes connectivity and wifi state changes and passes them to getNetworkListener(), so the
	 * subclass's listener must already exist when this is called.
	 */
	protected void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		this.networkReceiver = new NetworkConnectChangedReceiver(
				getNetworkListener());
		this.context.registerReceiver(this.networkReceiver, filter);
	}

	protected void unregisterNetworkReceiver() {
		if (this.networkReceiver != null) {
			this.context.unregisterReceiver(this.networkReceiver);
		}
	}
}
