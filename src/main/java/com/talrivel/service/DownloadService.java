package com.talrivel.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.bokecc.sdk.mobile.download.Downloader;
import com.talrivel.application.DemoApplication;
import com.talrivel.database.DataSet;
import com.talrivel.entity.DownloadInfo;
import com.talrivel.utils.Const;

import java.io.File;
import java.util.List;

/**
 * Downloads the queued videos one after another. A start names a video id ("title" extra) that
 * DownLoadSelectActivity put in Const and DataSet; the service also takes up every other stored
 * entry that is not finished. Each second it writes the progress of the running download to its
 * DownloadInfo; a finished video sends "demo.service.downloaded". Bound screens ask isStop to
 * know whether a start is needed.
 */
public class DownloadService extends Service {

    public static final String ACTION_DOWNLOADED = "demo.service.downloaded";
    private static final long TICK = 1000;
    /** User id and key of the video service, as DownLoadSelectActivity gives them. */
    private static final String CC_USER_ID = "YOUR_CC_USER_ID";
    private static final String CC_API_KEY = "YOUR_CC_API_KEY";

    private final DownloadBinder binder = new DownloadBinder();
    private Handler handler;
    private String current;
    private boolean stopped = true;

    public class DownloadBinder extends Binder {
        /** True when no download is running. */
        public boolean isStop() {
            return stopped;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DemoApplication.init(getApplicationContext());
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String title = intent == null ? null : intent.getStringExtra("title");
        if (current == null) {
            startNext(title);
        }
        return START_NOT_STICKY;
    }

    /** Starts the given video, or else the first stored one that is not finished. */
    private void startNext(String preferred) {
        DownloadInfo info = null;
        if (preferred != null && DataSet.hasDownloadInfo(preferred)
                && DataSet.getDownloadInfo(preferred).getStatus() != Downloader.FINISH) {
            info = DataSet.getDownloadInfo(preferred);
        } else {
            List<DownloadInfo> infos = DataSet.getDownloadInfos();
            for (DownloadInfo each : infos) {
                if (each.getStatus() == Downloader.WAIT || each.getStatus() == Downloader.DOWNLOAD) {
                    info = each;
                    break;
                }
            }
        }
        if (info == null) {
            current = null;
            stopped = true;
            stopSelf();
            return;
        }
        String title = info.getVideoId() + "";
        Downloader downloader = Const.get(title);
        if (downloader == null) {
            downloader = new Downloader(new File(info.getFilePath()), info.getVideoUrl(), CC_USER_ID, CC_API_KEY);
            Const.set(title, downloader);
        }
        current = title;
        stopped = false;
        downloader.start();
        handler.postDelayed(tick, TICK);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (current == null) {
                return;
            }
            Downloader downloader = Const.get(current);
            DownloadInfo info = DataSet.getDownloadInfo(current);
            if (downloader == null || info == null) {
                startNext(null);
                return;
            }
            int status = downloader.getStatus();
            long end = downloader.getEnd();
            if (end > 0) {
                int progress = (int) (downloader.getStart() * 100 / end);
                info.setProgress(progress);
                info.setProgressText(String.format(java.util.Locale.US, "%.1fM/%.1fM",
                        downloader.getStart() / 1048576f, end / 1048576f));
            }
            if (status == Downloader.FINISH) {
                info.setProgress(100);
            }
            // a failed download is shown as paused, so it is not taken up again by itself
            info.setStatus(status == Downloader.FAILED ? Downloader.PAUSE : status);
            DataSet.updateDownloadInfo(info, current);
            if (status == Downloader.FINISH) {
                sendBroadcast(new Intent(ACTION_DOWNLOADED));
                current = null;
                startNext(null);
            } else if (status == Downloader.DOWNLOAD) {
                handler.postDelayed(this, TICK);
            } else {
                // paused or failed: the entry keeps its state and the queue ends here
                current = null;
                stopped = true;
            }
        }
    };

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
