/*
 * Relays notification button broadcasts to a NotificationActionListener. A non-empty action is
 * required. The string extra "extra" then selects onNext for "next" or onPlayPause for
 * "play_pause"; any other value, including null, does nothing.
 */
package com.obdera.talvivel.course.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 通知控制，广播
 */
public class MusicNotificationReceiver extends BroadcastReceiver {

    NotificationActionListener listener;

    public MusicNotificationReceiver(NotificationActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String extra = intent.getStringExtra("extra");
            if (TextUtils.equals(extra, "next")) {
                if (listener != null)
                    listener.onNext();
            } else if (TextUtils.equals(extra, "play_pause")) {
                if (listener != null)
                    listener.onPlayPause();
            }
        }

    }

    /**
     * Implemented by the player service to act on notification buttons. Calls are skipped while
     * the receiver holds no listener.
     */
    public interface NotificationActionListener {
        public void onNext();

        public void onPlayPause();
    }
}
