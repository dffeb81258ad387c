package com.calvelia.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in part of the calvelia download SDK, whose other classes are in the tree: one step of a
 * download. run() works on a background thread; onPreExecute, progress reports and onPostExecute
 * come on the main thread and are handed on to the downloader, which then starts its next step.
 */
abstract class Task {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Downloader downloader;
    boolean isRunning = false;

    Task(Downloader downloader) {
        this.downloader = downloader;
    }

    abstract void run() throws Exception;

    void execute() {
        isRunning = true;
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Exception failure = null;
                try {
                    Task.this.run();
                } catch (Exception exception) {
                    failure = exception;
                }
                final Exception result = failure;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }

    protected void onPreExecute() {
        downloader.onPreExecute();
    }

    protected void onPostExecute(Exception exception) {
        isRunning = false;
        if (exception != null || downloader.tasks.size() <= 1) {
            downloader.isRunning = false;
        }
        downloader.onPostExecute(exception);
    }

    void publishProgress() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                downloader.onProgressUpdate();
            }
        });
    }
}
