package com.obdera.classroom.cwarepackage.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.obdera.talvivel.app.entity.PageExtra;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.media.MediaItem;
import base.module.download.task.DownloadKey;
import base.module.download.task.DownloadListener;
import base.module.download.task.DownloadItem;

/**
 * The course download queue. Added tasks wait in the order they came and at most maxTask of
 * them download at once (VideoDownloadTask over HTTP); a finished, failed or stopped task makes
 * room for the next. A key is queued only once. While the listener says downloads are blocked
 * (no Wi-Fi allowed), nothing new starts and the running ones are paused.
 * <p>
 * The queue is one for the whole process: every manager works on it, and the one made last
 * supplies the listener and maxTask (DownloadManagers hands it out). Progress, completion and
 * errors go out as local broadcasts under {@link #ACTION_UPDATE}: "cmd" 5 progress (downloadSize,
 * size, percent), 8 done, 0 every download interrupted, and no cmd with an Integer "errorType"
 * (12 stalled, 13 failed, 14 no URL or path, 11 the finished file could not be processed);
 * each but 0 carries the task's key under "downloadIndex".
 */
public class DownloadManager {

    public static final String ACTION_UPDATE = "com.obdera.frame.downloadUpdate";

    static final int CMD_ALL_INTERRUPTED = 0;
    static final int MSG_ERROR = -1;
    static final int MSG_PROGRESS = 5;
    static final int MSG_DONE = 8;
    /** Posted by the worker after a task's run ended, behind any message the task posted. */
    static final int MSG_ENDED = 100;

    static final int ERROR_STALLED = 12;
    static final int ERROR_FAILED = 13;
    static final int ERROR_NO_SOURCE = 14;

    static final int STATUS_DONE = 1;
    static final int STATUS_RUNNING = 2;
    static final int STATUS_TIMEOUT = 3;
    static final int STATUS_PAUSED = 4;

    private static final Object LOCK = new Object();
    /** Waiting tasks in arrival order. */
    private static final LinkedHashMap<DownloadKey, DownloadItem> waiting = new LinkedHashMap<>();
    /** Running tasks in start order. */
    private static final LinkedHashMap<DownloadKey, Job> running = new LinkedHashMap<>();
    private static final ExecutorService workers = Executors.newCachedThreadPool();
    private static Handler handler;

    static Context appContext;
    static DownloadListener listener;
    static int maxTask = 1;

    public DownloadManager(Context context, int maxTask, Class<?> notifyActivity, DownloadListener listener) {
        synchronized (LOCK) {
            DownloadManager.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            DownloadManager.listener = listener;
            DownloadManager.maxTask = Math.max(1, maxTask);
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper(), new ResultCallback());
            }
        }
        DownloadManagers.set(this);
    }

    /** The key of a task: its own, or for a media item the cware, video and media type. */
    static DownloadKey keyOf(DownloadItem task) {
        DownloadKey key = task.getDownloadIndex();
        if (key == null && task instanceof MediaItem) {
            MediaItem item = (MediaItem) task;
            key = new DownloadKey(item.getCwID(), item.getVideoID(), String.valueOf(item.getMediaType()));
            task.setDownloadIndex(key);
        }
        return key;
    }

    public void addTask(DownloadItem task) {
        DownloadKey key = keyOf(task);
        synchronized (LOCK) {
            if (key == null || waiting.containsKey(key) || running.containsKey(key)) {
                return;
            }
            task.setDownloadStatus(STATUS_RUNNING);
            waiting.put(key, task);
        }
        schedule();
    }

    /** Stops the task, keeping what was fetched so far; it reads as paused. */
    public void stop(DownloadItem task) {
        end(task, true);
    }

    /** Takes the task out of the queue; a running one is stopped and its partial file dropped. */
    public void remove(DownloadItem task) {
        end(task, false);
    }

    private void end(DownloadItem task, boolean keepFile) {
        DownloadKey key = keyOf(task);
        Job job;
        synchronized (LOCK) {
            waiting.remove(key);
            job = running.remove(key);
            updateCurrent();
        }
        if (job != null) {
            job.worker.stop(keepFile);
        }
        if (keepFile) {
            task.setDownloadStatus(STATUS_PAUSED);
        }
        schedule();
    }

    /** Keys of every waiting and running task. */
    public Set<DownloadKey> getDownloadKeys() {
        synchronized (LOCK) {
            Set<DownloadKey> keys = new HashSet<>(waiting.keySet());
            keys.addAll(running.keySet());
            return keys;
        }
    }

    /** Keys of the tasks the manager holds (waiting or running); an added key is not added again. */
    public Set<DownloadKey> getTaskKeys() {
        return getDownloadKeys();
    }

    /** Starts waiting tasks while there is room, or pauses everything while downloads are blocked. */
    static void schedule() {
        DownloadListener l = listener;
        if (l != null && l.isDownloadBlocked()) {
            pauseAll();
            if (appContext != null && isIdle()) {
                DownloadService.stop(appContext);
            }
            return;
        }
        List<Job> toStart = new ArrayList<>();
        List<DownloadItem> noSource = new ArrayList<>();
        synchronized (LOCK) {
            Iterator<Map.Entry<DownloadKey, DownloadItem>> it = waiting.entrySet().iterator();
            while (running.size() < maxTask && it.hasNext()) {
                Map.Entry<DownloadKey, DownloadItem> e = it.next();
                it.remove();
                DownloadItem task = e.getValue();
                if (TextUtils.isEmpty(task.getDownloadUrl()) || TextUtils.isEmpty(task.getDownloadPath())) {
                    noSource.add(task);
                    continue;
                }
                Job job = new Job(newWorker(e.getKey(), task), task);
                running.put(e.getKey(), job);
                toStart.add(job);
            }
            updateCurrent();
        }
        for (DownloadItem task : noSource) {
            task.setDownloadStatus(STATUS_PAUSED);
            broadcastError(task.getDownloadIndex(), ERROR_NO_SOURCE);
        }
        if (appContext != null) {
            if (!toStart.isEmpty()) {
                DownloadService.start(appContext);
            } else if (isIdle()) {
                DownloadService.stop(appContext);
            }
        }
        for (final Job job : toStart) {
            workers.execute(new Runnable() {
                @Override
                public void run() {
                    job.worker.run();
                    Message msg = handler.obtainMessage(MSG_ENDED, job);
                    handler.sendMessage(msg);
                }
            });
        }
    }

    private static VideoDownloadTask newWorker(DownloadKey key, DownloadItem task) {
        String name = task.getFileName() == null ? "" : task.getFileName();
        return new VideoDownloadTask(appContext, handler, task.getDownloadUrl(), task.getDownloadPath(),
                task.getFileSize(), name, key, new FileCheck(), task, true, key.getCwId(), PageExtra.getUid());
    }

    /** Stops every task, keeping partial files, and tells the screens all were interrupted. */
    static void pauseAll() {
        List<Job> jobsToStop;
        List<DownloadItem> tasks = new ArrayList<>();
        synchronized (LOCK) {
            if (waiting.isEmpty() && running.isEmpty()) {
                return;
            }
            jobsToStop = new ArrayList<>(running.values());
            tasks.addAll(waiting.values());
            waiting.clear();
            running.clear();
            updateCurrent();
        }
        for (Job job : jobsToStop) {
            job.worker.stop(true);
            tasks.add(job.task);
        }
        for (DownloadItem task : tasks) {
            if (task != null) {
                task.setDownloadStatus(STATUS_PAUSED);
            }
        }
        Intent intent = new Intent(ACTION_UPDATE);
        intent.putExtra("cmd", CMD_ALL_INTERRUPTED);
        broadcast(intent);
    }

    /** The oldest running task is the one shown as downloading. */
    private static void updateCurrent() {
        DownloadItem current = null;
        for (Job job : running.values()) {
            current = job.task;
            break;
        }
        DownloadCenter.setCurrentTask(current);
    }

    static boolean isIdle() {
        synchronized (LOCK) {
            return waiting.isEmpty() && running.isEmpty();
        }
    }

    private static void broadcast(Intent intent) {
        if (appContext != null) {
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    }

    private static void broadcastError(DownloadKey key, int errorType) {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.putExtra("downloadIndex", key);
        intent.putExtra("errorType", Integer.valueOf(errorType));
        broadcast(intent);
    }

    /** Hands the finished file to the screen's listener; true when it could not be processed. */
    static class FileCheck implements download.engine.core.api.DownloadListener {
        private int knownSize;

        @Override
        public boolean hasError(File file, DownloadKey key) {
            DownloadListener l = listener;
            return l != null && l.onDownloaded(file, key);
        }

        @Override
        public void onProgress(DownloadKey key, int totalSize) {
            DownloadListener l = listener;
            if (l != null && totalSize > 0 && totalSize != knownSize) {
                knownSize = totalSize;
                l.updateSize(key, totalSize);
            }
        }
    }

    /** Runs on the main thread: turns the workers' messages into listener calls and broadcasts. */
    static class ResultCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_ENDED) {
                onEnded((Job) msg.obj);
                return true;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) msg.obj;
            if (map == null) {
                return false;
            }
            DownloadKey key = (DownloadKey) map.get("downloadIndex");
            Job job;
            synchronized (LOCK) {
                job = running.get(key);
            }
            if (job == null) {
                // Stopped or removed meanwhile.
                return true;
            }
            DownloadItem task = job.task;
            DownloadListener l = listener;
            switch (msg.what) {
                case MSG_PROGRESS: {
                    int downloadSize = intOf(map.get("downloadSize"));
                    int size = intOf(map.get("size"));
                    int percent = intOf(map.get("percent"));
                    task.setDownloadSize(downloadSize);
                    task.setFileSize(size);
                    task.setPercent(percent);
                    if (l != null) {
                        l.updateDownloadSize(key, downloadSize);
                    }
                    Intent intent = new Intent(ACTION_UPDATE);
                    intent.putExtra("cmd", MSG_PROGRESS);
                    intent.putExtra("downloadIndex", key);
                    intent.putExtra("downloadSize", downloadSize);
                    intent.putExtra("size", size);
                    intent.putExtra("percent", percent);
                    broadcast(intent);
                    return true;
                }
                case MSG_DONE: {
                    finish(key);
                    task.setDownloadSize(task.getFileSize());
                    task.setPercent(100);
                    task.setDownloadStatus(STATUS_DONE);
                    if (l != null) {
                        l.markDownloaded(key);
                    }
                    Intent intent = new Intent(ACTION_UPDATE);
                    intent.putExtra("cmd", MSG_DONE);
                    intent.putExtra("downloadIndex", key);
                    broadcast(intent);
                    schedule();
                    return true;
                }
                case MSG_ERROR: {
                    finish(key);
                    int errorType = intOf(map.get("errorType"));
                    task.setDownloadStatus(errorType == ERROR_STALLED ? STATUS_TIMEOUT : STATUS_PAUSED);
                    broadcastError(key, errorType);
                    schedule();
                    return true;
                }
                default:
                    return false;
            }
        }

        /** A run that ended without reporting done or an error (a network failure) failed. */
        private void onEnded(Job job) {
            DownloadKey key = job.worker.getKey();
            boolean unreported;
            synchronized (LOCK) {
                unreported = running.get(key) == job;
            }
            if (!unreported) {
                return;
            }
            finish(key);
            job.task.setDownloadStatus(STATUS_PAUSED);
            broadcastError(key, ERROR_FAILED);
            schedule();
        }

        private static void finish(DownloadKey key) {
            synchronized (LOCK) {
                running.remove(key);
                updateCurrent();
            }
        }

        private static int intOf(Object value) {
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }
    }

    /** A running download: the worker and the task it fills in. */
    static final class Job {
        final VideoDownloadTask worker;
        final DownloadItem task;

        Job(VideoDownloadTask worker, DownloadItem task) {
            this.worker = worker;
            this.task = task;
        }
    }
}
