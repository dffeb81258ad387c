/*
 * Holds one download's state and runs its work as a queue of tasks, of which only the head
 * executes. A finished task is removed and the next one started, while an error clears the queue
 * and sets status 5. start queues load, URL, config and segment download tasks in that order; stop
 * and pause replace the queue with a stop or pause task. State persists in a plain-text database
 * file inside the download's folder, read by load and rewritten whole by save, and every status
 * change is forwarded to the listener passed in by DownloadManager.
 */
package com.calvelia.sdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

final class Downloader {
    String url = null;
    int channel = 1;
    int speed = 10;
    /**
     * Cleared by start; the segment read loop checks it once per buffer.
     */
    AtomicBoolean isCancelled = new AtomicBoolean(false);
    boolean isRunning = false;
    /**
     * The head is the task executing now; the rest wait their turn.
     */
    List<Task> tasks = new ArrayList<Task>();
    List<Segment> segments = new ArrayList<Segment>();
    DownloadInfo downloadInfo = new DownloadInfo();
    DownloadManager.OnDownloadStatusChangedListener onDownloadStatusChangedListener;

    Downloader(String name, int channel, int speed, DownloadManager.OnDownloadStatusChangedListener onDownloadStatusChangedListener) {
        // Same format as DownloadManager's registry key, so dir() matches the folder that
        // DownloadManager.load parses.
        downloadInfo.id = String.format("%s.%d.%d", name, channel, speed);
        downloadInfo.name = name;
        this.channel = channel;
        this.speed = speed;
        this.onDownloadStatusChangedListener = onDownloadStatusChangedListener;
    }

    void start() {
        // Statuses 4 and 7 end start here: nothing is queued and no event is sent.
        switch (downloadInfo.getStatus()) {
            case 4:
                break;
            case 7:
                break;
            default:
                // When already running or when all three slots are taken, nothing is queued and
                // the listener only receives the current status.
                if (!isRunning && DownloadManager.canStart(downloadInfo.id)) {
                    isRunning = true;
                    isCancelled.set(false);
                    downloadInfo.stopRecord();
                    push(new LoadTask(this));
                    push(new GetUrlTask(this));
                    push(new DownloadConfigTask(this));
                    push(new DownloadTask(this));
                } else if (onDownloadStatusChangedListener != null) {
                    onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
                }
                break;
        }
    }

    void resume() {
        switch (downloadInfo.getStatus()) {
            // Status 6 is not resumed; every other status goes through start's own checks.
            case 6:
                break;
            default:
                start();
                break;
        }
    }

    void stop() {
        if (isRunning) {
            // Queued tasks are dropped so the stop task is next instead of waiting behind them.
            tasks.clear();
            push(new StopTask(this));
        }
    }

    void pause() {
        if (isRunning) {
            tasks.clear();
            push(new PauseTask(this));
        }
    }

    void delete() {
        stop();
        // Queued even when the download is not running, so a download that never started still
        // gets its delete task.
        push(new DeleteTask(this));
    }

    /**
     * Pushing while the head runs only enqueues; execute starts a task only when the head is idle.
     */
    void push(Task task) {
        tasks.add(task);
        execute();
    }

    void execute() {
        if (tasks.size() > 0 && !tasks.get(0).isRunning) {
            tasks.get(0).execute();
        }
    }

    void onPreExecute() {
        if (onDownloadStatusChangedListener != null) {
            onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
        }
    }

    void onPostExecute(Exception exception) {
        if (exception != null) {
            // On failure the rest of the queue is discarded, so later steps such as DownloadTask
            // do not run after a failed one.
            tasks.clear();
            downloadInfo.setStatus(5);
        } else {
            if (tasks.size() > 0) {
                // The finished head is removed before execute, so the next task becomes head and
                // starts.
                tasks.remove(0);
            }
            execute();
        }
        if (onDownloadStatusChangedListener != null) {
            onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
        }
    }
    
    void onProgressUpdate() {
    	if (onDownloadStatusChangedListener != null) {
    		onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
    	}
    }

    void addSegment(String name, long size, boolean isDownloaded) {
        if (segments.size() == 0) {
            // The first segment resets the totals, so a reload does not add to earlier counts.
            // Example: segment a of 100 bytes done and b of 200 bytes pending give size 300 and
            // downloadSize 100.
            downloadInfo.downloadSize = downloadInfo.size = 0;
        }
        Segment segment = new Segment();
        segment.name = name;
        segment.size = size;
        segment.isDownloaded = isDownloaded;
        downloadInfo.size = downloadInfo.size + segment.size;
        downloadInfo.downloadSize = downloadInfo.downloadSize + (segment.isDownloaded ? segment.size : 0);
        segments.add(segment);
    }

    String database() {
        return String.format("%s/db", dir());
    }

    String dir() {
        // Example: download dir "/x" and id "movie.2.10" give "/x/movie.2.10", and database() then
        // returns "/x/movie.2.10/db".
        return String.format("%s/%s", DownloadManager.downloadDir, downloadInfo.id);
    }

    // Database layout: url, status, then name/size/downloaded-flag lines per segment
    void load() throws Exception {
        BufferedReader bufferedReader = null;
        try {
            File file = new File(database());
            if (file.exists()) {
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                url = bufferedReader.readLine();
                String status = bufferedReader.readLine();
                // A file lacking the url or status line loads nothing and raises nothing.
                if (!(url == null || status == null)) {
                    downloadInfo.setStatus(Integer.parseInt(status));
                    segments.clear();
                    while (true) {
                        String segmentName = bufferedReader.readLine();
                        String segmentSize = bufferedReader.readLine();
                        String segmentIsDownloadedInt = bufferedReader.readLine();
                        // Ending exactly on a record boundary finishes the load; a trailing record
                        // with only one or two lines throws.
                        if (segmentName == null || segmentSize == null || segmentIsDownloadedInt == null) {
                            if (segmentName == null && segmentSize == null && segmentIsDownloadedInt == null) {
                                return;
                            }
                            throw new Exception();
                        }
                        // Any value above zero counts as downloaded.
                        addSegment(segmentName, Integer.parseInt(segmentSize), Integer.parseInt(segmentIsDownloadedInt) > 0);
                    }
                }
            } else {
                // A missing database creates the folder and an empty file, so a later
                // DownloadManager.load treats this folder as a saved download.
                new File(dir()).mkdirs();
                file.createNewFile();
            }
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    void save() {
        FileOutputStream fileOutputStream = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // With no url yet, an empty file is written, which load reads as holding nothing.
            if (url != null) {
                stringBuilder.append(String.valueOf(url) + "\n");
                stringBuilder.append(String.format("%d\n", downloadInfo.getStatus()));
                for (Segment segment : this.segments) {
                    stringBuilder.append(String.format("%s\n", segment.name));
                    stringBuilder.append(String.format("%d\n", segment.size));
                    stringBuilder.append(String.format("%d\n", segment.isDownloaded ? 1 : 0));
                }
            }
            // Opened without append, so each save replaces the whole file.
            fileOutputStream = new FileOutputStream(database(), false);
            fileOutputStream.write(stringBuilder.toString().getBytes());
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Write errors are printed and not rethrown, so callers such as DownloadTask carry on
            // as if the save succeeded.
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception exception32) {
                    exception32.printStackTrace();
                }
            }
            throw th;
        }
    }

}
