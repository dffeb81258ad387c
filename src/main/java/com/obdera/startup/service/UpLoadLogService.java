/*
 * Background service that, while alive, listens for an upload-log broadcast and starts an
 * error-log upload through LogUploader each time one arrives. The receiver is registered in
 * onCreate and unregistered in onDestroy, so broadcasts are handled only between those two calls.
 * The service's UploadHandler is passed to each upload and logs the result codes.
 */
package com.obdera.startup.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import app.upload.LogUploader;

public class UpLoadLogService extends Service
{
    private UploadReceiver receiver;
    /**
     * Created during field initialization, so the handler binds to the looper of the thread that
     * constructs the service.
     */
    private Handler uploadHandler = new UploadHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new UploadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cdeledu.upload_log");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class UploadReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.cdeledu.upload_log".equals(intent.getAction())) {
               new LogUploader(context,uploadHandler).uploadErrorLog();
            }
        }
    }
}
