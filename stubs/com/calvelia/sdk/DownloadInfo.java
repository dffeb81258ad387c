package com.calvelia.sdk;

import android.os.SystemClock;

/**
 * Stand-in part of the calvelia download SDK, whose other classes are in the tree: the state of one
 * download. Status: 1 new, 2 waiting, 3 downloading, 4 complete, 5 failed, 6 stopped, 7 deleted,
 * 8 paused. Progress is in hundredths of a percent, size in bytes, speed in KB/s.
 */
public final class DownloadInfo {

    private static final long REPORT_INTERVAL = 500L;

    String id;
    String name;
    long size;
    long downloadSize;
    private int status = 1;
    private long speed;
    private long recordStart;
    private long recordBytes;
    private long lastReport;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        if (size <= 0) {
            return status == 4 ? 10000 : 0;
        }
        return (int) Math.min(10000L, downloadSize * 10000L / size);
    }

    /** KB/s over the current run; 0 when nothing is being recorded. */
    public long getSpeed() {
        return speed;
    }

    void startRecord() {
        recordStart = SystemClock.elapsedRealtime();
        lastReport = recordStart;
        recordBytes = 0;
        speed = 0;
    }

    void stopRecord() {
        recordStart = 0;
        recordBytes = 0;
        speed = 0;
    }

    /** Adds bytes read; returns true when a progress report is due (every 500 ms). */
    boolean record(int count) {
        downloadSize += count;
        recordBytes += count;
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - recordStart;
        if (elapsed > 0) {
            speed = recordBytes * 1000L / elapsed / 1024L;
        }
        if (now - lastReport >= REPORT_INTERVAL) {
            lastReport = now;
            return true;
        }
        return false;
    }
}
