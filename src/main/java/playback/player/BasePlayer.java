/*
 * Shared base of the players: it polls playback progress, keeps one open history segment and
 * listens for network changes. Each instance starts a single background thread that, once a
 * second, asks the player whether it is playing; if so, a message to the main-looper handler calls
 * the subclass's notifyProgress. Subclasses open a segment with createHistory when playback
 * starts, resumes or seeks, and close it with saveHistory, which hands it to the history store.
 * Subclasses call registerNetworkReceiver in their constructors, and their release calls
 * stopPolling and unregisterNetworkReceiver.
 */
package playback.player;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.obdera.framework.log.Logger;
import com.obdera.player.reciver.NetworkConnectChangedReceiver;

import player.callback.NetworkStateListener;
import player.callback.PlayHistoryListener;
import player.callback.PlayerCallback;
import player.model.PlayHistory;
import player.settings.PlayerSettings;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class BasePlayer {
    public int progress = 0;
    /**
     * Defaults to 6. In both subclasses an unknown error maps to code 107 in mode 6, 102 in mode 4
     * and 404 otherwise.
     */
    protected int playMode = 6;
    public boolean prepared = false;
    protected PlayHistory playHistory;
    private NetworkConnectChangedReceiver networkReceiver;
    /**
     * Polls on the executor thread and only posts message 1 to progressHandler, so progress
     * callbacks run on the main thread.
     */
    private Runnable pollTask = new ProgressPollTask(this);
    protected Handler progressHandler = new ProgressHandler(this, Looper.getMainLooper());
    protected PlayerCallback eventListener;
    protected PlayHistoryListener historyStore;
    protected Context context;
    private ScheduledExecutorService pollExecutor;

    public BasePlayer(Context context) {
        // Polling starts before context is set and before subclass fields exist; the first poll
        // sees no media player, so isPlaying reports false.
        startPolling();
        this.context = context;
    }

    private void startPolling() {
        pollExecutor = Executors.newScheduledThreadPool(1);
        // Zero initial delay and a 1000 ms gap after each run, on one thread.
        pollExecutor.scheduleWithFixedDelay(pollTask, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Does nothing unless both a segment is open and a store is set.
     */
    private void storeHistory() {
        if (playHistory != null && historyStore != null) {
            historyStore.onHistoryUpdate(playHistory);
        }
    }

    public void setEventListener(PlayerCallback listener) {
        this.eventListener = listener;
    }

    protected abstract NetworkStateListener getNetworkListener();

    /**
     * 保存播放结束时的数据
     * 如果是seek 则保存seek之前的数据
     * <p>
     * 如果人为结束：手动暂停： 自动或手动 播放完毕 出错 主动调用stop或release
     */
    protected void saveHistory() {
        if (playHistory != null) {
            // End and last position both come from the subclass's getCurrentPosition at the moment
            // of saving.
            playHistory.endPosition = getCurrentPosition();
            playHistory.endTime = System.currentTimeMillis();
            playHistory.lastPosition = getCurrentPosition();
            this.storeHistory();
            Logger.info("play history", "save history at time");
            // Clearing the segment makes a second save do nothing until createHistory opens a new
            // one.
            playHistory = null;
        } else {
            Logger.info("play history", "Can not save history at time");
        }
    }


    public abstract void stop();

    public abstract void resume();

    public abstract void pause();

    protected abstract void notifyProgress();

    public abstract void play(Context context, int playMode, String url);

    public abstract void seekTo(int time);

    /**
     * 在释放前先调用saveHistory
     */
    public abstract void release();

    public abstract boolean isPlaying();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    protected void stopPolling() {
        if (pollExecutor != null) {
            // Once shut down the executor is not restarted, so this instance reports no more
            // progress.
            pollExecutor.shutdown();
        }
    }

    protected void registerNetworkReceiver() {
        //注册网络变化广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
        // The subclass's listener receives the receiver's network states.
        networkReceiver = new NetworkConnectChangedReceiver(getNetworkListener());
        this.context.registerReceiver(networkReceiver, intentFilter);
    }

    protected void unregisterNetworkReceiver() {
        // Unregisters only after a successful register, so release without a receiver does nothing
        // here.
        if (networkReceiver != null) {
            this.context.unregisterReceiver(networkReceiver);
        }
    }

    public void setHistoryStore(PlayHistoryListener listener) {
        historyStore = listener;
    }

    /**
     * 创建播放开始 用于
     * 播放初始化 ready时
     * resume时
     * seek时
     */
    protected void createHistory() {
        // Replaces any open segment without storing it, so callers that want the old one kept call
        // saveHistory first.
        playHistory = new PlayHistory();
        playHistory.startTime = System.currentTimeMillis();
        playHistory.startPosition = this.getCurrentPosition();
        playHistory.ratio = 2;
        // Speed is read from the shared settings, not from the player itself.
        playHistory.speed = (PlayerSettings.getInstance().getPlaySpeed());

    }

}
