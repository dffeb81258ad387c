package com.obdera.classroom.cwarepackage.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Keeps the app's process alive while course downloads run: DownloadManager starts it when a
 * download starts and stops it once the queue is empty; stopping it from outside (on leaving the
 * app) pauses every download, keeping what was fetched.
 */
public class DownloadService extends Service {

    private final DownloadBinder binder = new DownloadBinder();

    static void start(Context context) {
        context.startService(new Intent(context, DownloadService.class));
    }

    static void stop(Context context) {
        context.stopService(new Intent(context, DownloadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (DownloadManager.isIdle()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        DownloadManager.pauseAll();
        super.onDestroy();
    }

    public class DownloadBinder extends Binder {
        /** True when no download is waiting or running. */
        public boolean isStop() {
            return DownloadManager.isIdle();
        }
    }
}
