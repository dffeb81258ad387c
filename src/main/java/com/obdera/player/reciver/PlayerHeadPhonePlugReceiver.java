/*
 * Broadcast receiver that reports headset events to a HeadsetListener: an unplug as 2, a plug-in
 * as 1, and a headset hook key press also as 1.
 */
package com.obdera.player.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import media.player.core.callback.HeadsetListener;

public class PlayerHeadPhonePlugReceiver extends BroadcastReceiver {
    private HeadsetListener listener;

    public PlayerHeadPhonePlugReceiver(HeadsetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state extra is checked first, so an intent that carries both a state and a key event
        // is treated only as a plug or unplug. State values other than 0 and 1 send nothing.
        if (intent.hasExtra("state")) {
            // 耳机拔出
            if (intent.getIntExtra("state", 0) == 0) {
                if (listener != null)
                    listener.onHeadsetEvent(2);
            } else if (intent.getIntExtra("state", 0) == 1) {
                // 耳机插入
                if (listener != null)
                    listener.onHeadsetEvent(1);
            }
        } else if (intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only the headset hook key is reported, and it uses code 1, the same code as a
            // plug-in.
            if (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) {
                if (listener != null)
                    listener.onHeadsetEvent(1);
            }
        }
    }
}
