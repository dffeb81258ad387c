package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the
 * replay player, the (clock-driven) ijkplayer stand-in with the SDK's statistics reports (user,
 * room and record ids) on the first start and its playback speed kept on a timer.
 */
public class DWReplayPlayer extends IjkMediaPlayer {

    private static final ExecutorService REPORTS = Executors.newSingleThreadExecutor();

    final Context context;
    final Map<String, String> statisticsMap = new HashMap<String, String>();
    boolean isFirstPlay = true;
    private float speed = 1.0f;
    private Timer speedTimer;

    public DWReplayPlayer(Context context) {
        this.context = context;
        setOnInfoListener(new ReplayInfoListener(this));
        setOnErrorListener(new ReplayErrorListener(this));
        setOnPreparedListener(new ReplayPreparedListener(this));
    }

    public void setStatisticsParams(Map<String, String> params) {
        statisticsMap.clear();
        statisticsMap.putAll(params);
        REPORTS.execute(new LoginReportTask(new StatisticsReporter(this)));
    }

    @Override
    public void start() {
        super.start();
        if (isFirstPlay) {
            REPORTS.execute(new PlayReportTask(new PlayReporter(this)));
            isFirstPlay = false;
        }
        if (speedTimer == null) {
            speedTimer = new Timer();
            speedTimer.schedule(new SpeedControlTimerTask(this), 1000, 1000);
        }
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
        runSpeedControlTask();
    }

    /** Keeps the player at the chosen speed. */
    void runSpeedControlTask() {
        setSpeed(speed);
    }

    @Override
    public void release() {
        if (speedTimer != null) {
            speedTimer.cancel();
            speedTimer = null;
        }
        super.release();
    }

    static final class PlayReporter {
        final DWReplayPlayer player;

        PlayReporter(DWReplayPlayer player) {
            this.player = player;
        }
    }

    static final class StatisticsReporter {
        final DWReplayPlayer player;

        StatisticsReporter(DWReplayPlayer player) {
            this.player = player;
        }
    }
}
