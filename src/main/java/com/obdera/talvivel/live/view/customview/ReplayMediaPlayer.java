/*
 * Player for replay playback that turns viewing into history records. startTime (media position in
 * seconds) and startSysTime (wall-clock seconds) mark the start of the current watched stretch.
 * saveRecord closes that stretch; it is called on pause, stop and error, and on a seek or speed
 * change made while playing. Start, seek and a speed change while playing open a new stretch. Each
 * transition also sends a state number to PlayerController and notifies the optional
 * PlayerStateListener.
 */
package com.obdera.talvivel.live.view.customview;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.obdera.talvivel.live.model.entity.HistoryEntity;
import com.obdera.talvivel.live.model.entity.RePlayRecordDataInfo;

import player.view.LiveUploadView;
import player.view.PlayerStateListener;
import app.live.view.PlayHistoryReporter;
import app.live.view.PlayerController;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放控制类
 */
public class ReplayMediaPlayer extends IjkMediaPlayer implements IMediaPlayer.OnErrorListener{

    private LiveUploadView uploadListener;
    private PlayerStateListener playerListener;


    /**
     * Whole-second media position where the current stretch began. After a pause it is -1, which
     * makes saveRecord skip reporting until playback starts again.
     */
    private int startTime;
    /**
     * Wall-clock time in seconds since the epoch when the current stretch began.
     */
    private long startSysTime;

    public ReplayMediaPlayer(LiveUploadView listener) {
        this.uploadListener = listener;
    }

    public void setPlayerListener(PlayerStateListener listener) {
        this.playerListener = listener;
    }

    /**
     * Any exception is swallowed and reported as second 0. Integer division truncates, so 5999 ms
     * gives 5.
     */
    public int getCurrentSecond() {
        int sec = 0;
        try {
            sec = (int) (getCurrentPosition() / 1000);
        } catch (Exception e) {

        }
        return sec;
    }

    public void pausePlayback() {
        // The record is saved before startTime is cleared, so the stretch just watched is reported
        // once. A stop or error that follows finds startTime at -1 and does not report it again.
        saveRecord();
        startTime = -1;
        try {
            pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PlayerController.getInstance().setState(3);
        if (playerListener != null) {
            playerListener.playerPause();
        }
    }


    public void startPlayback() {
        try {
            start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PlayerController.getInstance().setState(2);
        startSysTime = System.currentTimeMillis() / 1000;
        // At or past the end, for example at 120 of 120 seconds, the new stretch is counted from 0
        // rather than from the end position.
        if ((int) (getCurrentPosition() / 1000) >= getDurationSeconds()) {
            startTime = 0;
        } else {
            startTime = (int) (getCurrentPosition() / 1000);
        }

        if (playerListener != null) {
            playerListener.playerStart();
        }

    }

    public void stopPlayback() {
        saveRecord();
        try {
            stop();
        } catch (Exception e) {
        }
        PlayerController.getInstance().setState(3);
        if (playerListener != null) {
            playerListener.playerStop();
        }
    }

    public void notifyCompletion() {
        if (playerListener != null) {
            playerListener.playerCompletion();
        }
    }

    /**
     * Closes the current stretch using the present position and clock. For example, starting at 30
     * s and now at 90 s gives startTime 30 and endTime 90. Speed falls back to 1 when there is no
     * replay instance.
     */
    public void saveRecord() {
        HistoryEntity his = new HistoryEntity();
        his.startSysTime = startSysTime;
        his.endSysTime = System.currentTimeMillis() / 1000;
        his.startTime = startTime;
        his.endTime = (int) (getCurrentPosition() / 1000);
        his.difinition = 2;
        his.speed = (DWLiveReplay.getInstance() == null) ? 1
                : DWLiveReplay.getInstance().getSpeed();
        his.videoLenth = (int) (getDuration()/1000);

        // A record is reported only with a non-negative start, a positive end position and a
        // positive end time. The upload listener below is notified on every call, whether or not a
        // record was reported.
        if (his.startTime >= 0 && his.endTime > 0 && his.endSysTime > 0) {
            PlayHistoryReporter.saveHistory(RePlayRecordDataInfo.getInstances().getCwareID(), RePlayRecordDataInfo.getInstances().getVideoID(), his, "1");
        }
        if (uploadListener != null) {
            uploadListener.setOnClickUpLoadRecord();
        }

    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // State -1 is set before the record is saved and before the listener hears of the error.
        PlayerController.getInstance().setState(-1);
        saveRecord();
        if (playerListener != null) {
            playerListener.playerError();
        }
        return false;
    }

    public void seekPlayback(long position) {
        // A stretch is closed only while playing. A seek while paused just moves the start point
        // of the next stretch.
        if (isPlaying()) {
            saveRecord();
        }
        try {
            seekTo(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startSysTime = System.currentTimeMillis() / 1000;
        startTime = (int) (getCurrentPosition() / 1000);
    }


    public void setPlaySpeed(float speed) {
        // Splits the stretch at the speed change, so each record carries one speed: saveRecord
        // reads the old speed before setSpeed applies the new one.
        if (isPlaying()) {
            saveRecord();
            startSysTime = System.currentTimeMillis() / 1000;
            startTime = (int) (getCurrentPosition() / 1000);
        }
        if (DWLiveReplay.getInstance() != null) {
            DWLiveReplay.getInstance().setSpeed(speed);
        }

    }

    /**
     * Returns 0 on failure; startPlayback compares the position against this to detect the end of
     * the media.
     */
    public int getDurationSeconds() {
        int sec = 0;
        try {
            sec = (int) (getDuration() / 1000);
        } catch (Exception e) {
            return 0;
        }
        return sec;
    }
}
