package download.engine.core.task;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import base.module.download.task.DownloadItem;

/**
 * Downloads url into path/fileName on the thread that runs it, continuing a partial file when
 * the server honours a Range request. While bytes arrive it calls reportProgress, and after every
 * read checkProgress, which ends the run by clearing running or calling stop.
 */
public abstract class BaseDownloadTask implements Runnable {

    private static final int BUFFER_SIZE = 8 * 1024;
    private static final int TIMEOUT_MS = 30 * 1000;

    protected Context context;
    protected DownloadItem downloadTask;
    protected String url;
    protected String path;
    protected String fileName;
    /** Expected size in bytes as given by the caller; 0 when unknown. */
    protected int fileSize;
    protected volatile int downloadedSize;
    protected volatile int percent;
    protected volatile boolean running;
    protected volatile boolean stopped;
    protected File localFile;

    private int totalSize;

    public abstract void checkProgress() throws Exception;

    public abstract void reportProgress();

    /** The size of the whole file: from the server when it told, else the given fileSize. */
    public int getTotalSize() {
        return totalSize > 0 ? totalSize : fileSize;
    }

    /** Ends the run after the current read; unless keepFile the partial file is removed. */
    public void stop(boolean keepFile) {
        stopped = true;
        running = false;
        if (!keepFile && localFile != null) {
            localFile.delete();
        }
    }

    @Override
    public void run() {
        running = true;
        stopped = false;
        HttpURLConnection conn = null;
        RandomAccessFile out = null;
        InputStream in = null;
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            localFile = new File(dir, fileName);
            long existing = localFile.exists() ? localFile.length() : 0;
            // A space in the address (the signed download URLs carry ptime "yyyy-MM-dd HH:mm:ss")
            // goes out percent-encoded, as Android's HttpURLConnection sends it.
            conn = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                totalSize = (int) (existing + conn.getContentLength());
            } else if (code == HttpURLConnection.HTTP_OK) {
                existing = 0;
                totalSize = conn.getContentLength();
            } else {
                throw new IOException("HTTP " + code + " for " + url);
            }
            out = new RandomAccessFile(localFile, "rw");
            out.setLength(existing);
            out.seek(existing);
            downloadedSize = (int) existing;
            in = conn.getInputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while (running && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                downloadedSize += n;
                int total = getTotalSize();
                percent = total > 0 ? (int) (downloadedSize * 100L / total) : 0;
                reportProgress();
                checkProgress();
            }
            if (running) {
                // The stream ended: let the task judge completion once more.
                checkProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            running = false;
            close(in);
            close(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
