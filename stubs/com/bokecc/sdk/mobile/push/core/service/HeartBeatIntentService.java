/*
 * Each start cancels any earlier timer, so only one heartbeat runs at a time. The first intent is
 * sent at once and then one every 30 s. The worker posts the URL and parameters it carries and
 * only logs the response code or the error, so a failed heartbeat is never reported back to the
 * session.
 */
package com.bokecc.sdk.mobile.push.core.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.bokecc.sdk.mobile.push.tools.LogUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * posts the live session's heartbeat (its parameters, form-encoded) to the service every 30 s
 * while a push is live.
 */
public class HeartBeatIntentService extends IntentService {

    private static final String ACTION_HEARTBEAT = "com.bokecc.sdk.mobile.push.action.HEARTBEAT";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_PARAMS = "params";
    private static final long INTERVAL = 30000L;
    private static Timer timer;

    public HeartBeatIntentService() {
        super("HeartBeatIntentService");
    }

    public static synchronized void startActionHeartBeat(final Context context, final String url,
                                                         final HashMap<String, String> params) {
        stopActionHeartBeat(context);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(context, HeartBeatIntentService.class);
                intent.setAction(ACTION_HEARTBEAT);
                intent.putExtra(EXTRA_URL, url);
                intent.putExtra(EXTRA_PARAMS, params == null ? new HashMap<String, String>() : params);
                context.startService(intent);
            }
        }, 0, INTERVAL);
    }

    public static synchronized void stopActionHeartBeat(Context context) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_HEARTBEAT.equals(intent.getAction())) {
            return;
        }
        String url = intent.getStringExtra(EXTRA_URL);
        Map<String, String> params = (Map<String, String>) intent.getSerializableExtra(EXTRA_PARAMS);
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            LogUtil.i("HeartBeat", "heartbeat " + connection.getResponseCode());
        } catch (IOException e) {
            LogUtil.e("HeartBeat", "heartbeat failed " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
