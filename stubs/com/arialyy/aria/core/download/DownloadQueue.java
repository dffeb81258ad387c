/*
 * start() fills the record for a URL and queues download() on the pool. The worker checks the
 * record's volatile state before each step and each read, so stop() or cancel() on another thread
 * ends a transfer just by changing that state. send() copies the proxies under the lock and then
 * calls them on the main thread.
 */
package com.arialyy.aria.core.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Aria downloader (com.arialyy.aria, the 3.3-era API the app calls; that version is not served):
 * the downloads of the process, run over HTTP with HttpURLConnection, at most three at a time. A
 * stopped download resumes from where its file ends (HTTP Range). Events go on the main thread to
 * every registered object's proxy: onWait, onPre, onTaskStart or onTaskResume, onTaskRunning about
 * once a second, then onTaskComplete, onTaskStop, onTaskCancel or onTaskFail. The records are kept
 * for the life of the process.
 */
final class DownloadQueue {

    private static final String TAG = "Aria";
    private static final long RUNNING_INTERVAL = 1000L;
    private static final DownloadQueue INSTANCE = new DownloadQueue();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Records live only in this map, so they are lost when the process ends, unlike Aria, which
     * keeps its tasks in its own database.
     */
    private final Map<String, DownloadEntity> entities = new LinkedHashMap<String, DownloadEntity>();
    private final Map<Object, AbsSchedulerListener<DownloadTask, AbsNormalEntity>> listeners =
            new LinkedHashMap<Object, AbsSchedulerListener<DownloadTask, AbsNormalEntity>>();

    static DownloadQueue get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    synchronized void register(Object target) {
        if (target == null || listeners.containsKey(target)) {
            return;
        }
        try {
            Class<?> proxyClass = Class.forName(target.getClass().getName() + "$$DownloadListenerProxy");
            AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy =
                    (AbsSchedulerListener<DownloadTask, AbsNormalEntity>) proxyClass.newInstance();
            proxy.setListener(target);
            listeners.put(target, proxy);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no download listener proxy for " + target.getClass().getName());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void unRegister(Object target) {
        listeners.remove(target);
    }

    synchronized List<DownloadEntity> entities(boolean completeOnly) {
        List<DownloadEntity> list = new ArrayList<DownloadEntity>();
        for (DownloadEntity entity : entities.values()) {
            if (!completeOnly || entity.getState() == AbsNormalEntity.STATE_COMPLETE) {
                list.add(entity);
            }
        }
        return list;
    }

    synchronized DownloadEntity entity(String url) {
        return entities.get(url);
    }

    synchronized void start(String url, String filePath, String extendField, boolean resume) {
        if (url == null) {
            return;
        }
        DownloadEntity entity = entities.get(url);
        if (entity == null) {
            if (filePath == null) {
                Log.w(TAG, "no file path for " + url);
                return;
            }
            entity = new DownloadEntity(url);
            entities.put(url, entity);
        }
        if (filePath != null) {
            entity.setDownloadPath(inFolder(filePath, url));
        }
        if (extendField != null) {
            entity.setExtendField(extendField);
        }
        int state = entity.getState();
        if (state == AbsNormalEntity.STATE_RUNNING || state == AbsNormalEntity.STATE_PRE
                || state == AbsNormalEntity.STATE_COMPLETE && new File(entity.getDownloadPath()).exists()) {
            return;
        }
        entity.setState(AbsNormalEntity.STATE_WAIT);
        send(entity, "onWait");
        final DownloadEntity task = entity;
        final boolean resumed = resume;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task, resumed);
            }
        });
    }

    /** A folder path (an existing folder, or one ending in a separator) gets the name in the URL's path. */
    private static String inFolder(String filePath, String url) {
        if (!filePath.endsWith(File.separator) && !new File(filePath).isDirectory()) {
            return filePath;
        }
        String path = Uri.parse(url).getPath();
        return new File(filePath, path == null ? "" : path.substring(path.lastIndexOf('/') + 1)).getPath();
    }

    synchronized void stop(String url) {
        DownloadEntity entity = entities.get(url);
        if (entity != null && (entity.getState() == AbsNormalEntity.STATE_RUNNING
                || entity.getState() == AbsNormalEntity.STATE_WAIT || entity.getState() == AbsNormalEntity.STATE_PRE)) {
            entity.setState(AbsNormalEntity.STATE_STOP);
            send(entity, "onTaskStop");
        }
    }

    synchronized void cancel(String url, boolean removeFile) {
        DownloadEntity entity = entities.remove(url);
        if (entity == null) {
            return;
        }
        entity.setState(AbsNormalEntity.STATE_CANCEL);
        if (removeFile && entity.getDownloadPath() != null) {
            new File(entity.getDownloadPath()).delete();
        }
        send(entity, "onTaskCancel");
    }

    void removeAll(boolean removeFile) {
        for (DownloadEntity entity : entities(false)) {
            cancel(entity.getKey(), removeFile);
        }
    }

    private void download(DownloadEntity entity, boolean resume) {
        if (entity.getState() != AbsNormalEntity.STATE_WAIT) {
            return;
        }
        entity.setState(AbsNormalEntity.STATE_PRE);
        send(entity, "onPre");
        File file = new File(entity.getDownloadPath());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long offset = file.exists() ? file.length() : 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(entity.getKey()).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416) {
                entity.setProgress(offset, offset, 0);
                finish(entity, AbsNormalEntity.STATE_COMPLETE, "onTaskComplete");
                return;
            }
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            boolean append = code == 206;
            long done = append ? offset : 0;
            long length = connection.getContentLength();
            long total = length < 0 ? -1 : done + length;
            entity.setProgress(done, total, 0);
            if (entity.getState() != AbsNormalEntity.STATE_PRE) {
                return;
            }
            entity.setState(AbsNormalEntity.STATE_RUNNING);
            send(entity, resume && append ? "onTaskResume" : "onTaskStart");
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(file, append);
            long started = SystemClock.elapsedRealtime();
            long lastReport = started;
            long read = 0;
            try {
                byte[] buffer = new byte[64 * 1024];
                int count;
                while (entity.getState() == AbsNormalEntity.STATE_RUNNING && (count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    read += count;
                    long now = SystemClock.elapsedRealtime();
                    entity.setProgress(done, total, now > started ? read * 1000 / (now - started) : 0);
                    if (now - lastReport >= RUNNING_INTERVAL) {
                        lastReport = now;
                        send(entity, "onTaskRunning");
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (entity.getState() == AbsNormalEntity.STATE_RUNNING) {
                entity.setProgress(done, total < 0 ? done : total, 0);
                finish(entity, AbsNormalEntity.STATE_COMPLETE, "onTaskComplete");
            }
        } catch (IOException e) {
            Log.w(TAG, "download failed " + entity.getKey(), e);
            if (entity.getState() == AbsNormalEntity.STATE_PRE || entity.getState() == AbsNormalEntity.STATE_RUNNING) {
                finish(entity, AbsNormalEntity.STATE_FAIL, "onTaskFail");
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(DownloadEntity entity, int state, String event) {
        entity.setState(state);
        send(entity, event);
    }

    private void send(final DownloadEntity entity, final String event) {
        final DownloadTask task = new DownloadTask(entity);
        main.post(new Runnable() {
            @Override
            public void run() {
                List<AbsSchedulerListener<DownloadTask, AbsNormalEntity>> proxies;
                synchronized (DownloadQueue.this) {
                    proxies = new ArrayList<AbsSchedulerListener<DownloadTask, AbsNormalEntity>>(listeners.values());
                }
                for (AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy : proxies) {
                    dispatch(proxy, event, task);
                }
            }
        });
    }

    private static void dispatch(AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy, String event, DownloadTask task) {
        if ("onWait".equals(event)) {
            proxy.onWait(task);
        } else if ("onPre".equals(event)) {
            proxy.onPre(task);
        } else if ("onTaskStart".equals(event)) {
            proxy.onTaskStart(task);
        } else if ("onTaskResume".equals(event)) {
            proxy.onTaskResume(task);
        } else if ("onTaskRunning".equals(event)) {
            proxy.onTaskRunning(task);
        } else if ("onTaskStop".equals(event)) {
            proxy.onTaskStop(task);
        } else if ("onTaskCancel".equals(event)) {
            proxy.onTaskCancel(task);
        } else if ("onTaskFail".equals(event)) {
            proxy.onTaskFail(task);
        } else if ("onTaskComplete".equals(event)) {
            proxy.onTaskComplete(task);
        }
    }
}
