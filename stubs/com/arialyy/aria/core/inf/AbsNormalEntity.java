package com.arialyy.aria.core.inf;

/**
 * Stand-in for the Aria downloader (com.arialyy.aria, the 3.3-era API the app calls; that version is not served):
 * the common part of a download's record: its state (Aria's values: -1 other, 0 failed,
 * 1 complete, 2 stopped, 3 waiting, 4 running, 5 preparing, 7 cancelled), size, progress and the
 * caller's extend field.
 */
public abstract class AbsNormalEntity {

    public static final int STATE_OTHER = -1;
    public static final int STATE_FAIL = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_WAIT = 3;
    public static final int STATE_RUNNING = 4;
    public static final int STATE_PRE = 5;
    public static final int STATE_CANCEL = 7;

    protected volatile int state = STATE_WAIT;
    protected volatile long fileSize;
    protected volatile long currentProgress;
    protected volatile long speed;
    protected String str;

    public abstract String getKey();

    public int getState() {
        return state;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public int getPercent() {
        return fileSize <= 0 ? (state == STATE_COMPLETE ? 100 : 0) : (int) (currentProgress * 100 / fileSize);
    }

    /** Bytes per second. */
    public long getSpeed() {
        return speed;
    }

    public String getStr() {
        return str;
    }
}
