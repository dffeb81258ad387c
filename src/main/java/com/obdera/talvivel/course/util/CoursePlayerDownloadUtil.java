/*
 * Lazily created singleton that listens on a LocalBroadcastManager for download-update broadcasts
 * and notifies one ResultListener when a broadcast carries cmd 8. init stores the manager and
 * listener and registers the receiver. unregisterReceiver removes the receiver and clears both
 * references, so only a new init call brings further events.
 */
package com.obdera.talvivel.course.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.obdera.classroom.cwarepackage.download.DownloadManager;
import com.obdera.classroom.cwarepackage.download.DownloadManagers;
import com.obdera.talvivel.course.service.ResultListener;

public class CoursePlayerDownloadUtil {
    private LocalBroadcastManager broadcastManager; // 广播管理
    private DownloadReceiver receiver; // 广播接收器

    private IntentFilter filter;

    private DownloadManager downloadManager;
    private ResultListener listener;

    private static CoursePlayerDownloadUtil instance;



    private void registerReceiver() {
        // The receiver and filter are built once and reused until unregisterReceiver clears the
        // receiver.
        if (receiver == null) {
            receiver = new DownloadReceiver();
            filter = new IntentFilter();
            filter.addAction("com.obdera.frame.downloadUpdate"); // 更新下载状态
        }
        broadcastManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver() {
        if (null != broadcastManager && null != receiver) {
            broadcastManager.unregisterReceiver(receiver);
        }
        // With broadcastManager cleared, registration can happen again only through init, which
        // supplies a new manager.
        broadcastManager = null;
        receiver = null;
    }

    public class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing cmd extra reads as -1 and is ignored like every value other than 8; the
            // listener receives a fresh placeholder Object, not download data.
            int cmd = intent.getIntExtra("cmd", -1);
            switch (cmd) {
                case 8:
                    if (listener != null) {
                        listener.onResult(new Object());
                    }
                    break;
            }

        }

    }

    public static CoursePlayerDownloadUtil getInstance() {
        if (instance == null) {
            instance = new CoursePlayerDownloadUtil();
        }
        return instance;
    }


    public void init(LocalBroadcastManager broadcastManager, ResultListener listener) {
        this.broadcastManager = broadcastManager;
        this.listener = listener;
        // 获取下载管理器
        downloadManager = DownloadManagers.getInstance();

        registerReceiver();
    }

}
