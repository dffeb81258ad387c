/*
 * Maps broadcasts from MusicPlayerService to PlayerCallback calls. The integer extra "extra" picks
 * the event, and "data" carries a payload whose type depends on the code. The codes must stay in
 * step with the service's broadcast methods: 1 start, 2 error, 3 current item, 6 play state, 8
 * PlayProgress and 9 total duration.
 */
package com.obdera.talvivel.course.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdera.talvivel.course.service.PlayerCallback;

import lib.core.music.entity.MusicItem;
import player.model.PlayProgress;

/**
 * 播放核心广播，一般在service中发送广播。
 * 通过extra / data结合，来判断是什么类型的广播。
 * 状态数据等，通过data来拿。
 */
public class MusicBroadCastReciver extends BroadcastReceiver {
    /**
     * May be null; every case checks it before calling, so a null listener just drops the event.
     */
    private PlayerCallback listener;

    public MusicBroadCastReciver(PlayerCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing extra defaults to 0, which matches no case, so such broadcasts fall
            // through to default and are ignored.
            int extra = intent.getIntExtra("extra", 0);
            switch (extra) {
                // Code 2 comes from broadcastErrorMessage; the message is null if the sender put
                // no data string.
                case 2:
                    String errorMessage = intent
                            .getStringExtra("data");
                    if (listener != null)
                        listener.onError(errorMessage);
                    break;
                case 1:
                    // The item is read here, but onPrepared gets no argument.
                    MusicItem playy = (MusicItem) intent
                            .getSerializableExtra("data");
                    if (listener != null)
                        listener.onPrepared();
                    break;

                // Code 3 comes from broadcastPrepared and hands the current MusicItem on to
                // onDataLoaded.
                case 3:
                    MusicItem musicItem = (MusicItem) intent
                            .getSerializableExtra("data");
                    if (listener != null)
                        listener.onDataLoaded(musicItem);
                    break;
                // Code 6 comes from broadcastPlayState; the int state goes to onProgress, or 0 if
                // data is absent.
                case 6:
                    int playState = intent.getIntExtra("data", 0);
                    if (listener != null)
                        listener.onProgress(playState);
                    break;
                // The service sends this code from broadcastProgress, with the duration (getPlaylistSize) as
                // data.
                case 9:
                    int duration = intent.getIntExtra("data", 0);
                    if (listener != null)
                        listener.onPositionChanged(duration);
                    break;
                // Code 8 comes from broadcastMediaInfo; the PlayProgress object is passed
                // unchanged to onStateChanged.
                case 8:
                    PlayProgress progress = (PlayProgress) intent
                            .getSerializableExtra("data");
                    if (listener != null)
                        listener.onStateChanged(progress);
                    break;
                default:
                    break;
            }

        }
        // the play state is read but not used
        intent.getIntExtra("states", 0);
    }

}
