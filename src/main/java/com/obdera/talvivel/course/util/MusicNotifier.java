/*
 * Builds and shows the music player's status-bar notification for MusicPlayerService, using a
 * custom layout with a title, a cover, a play/pause button and a next button. init stores the
 * service and its NotificationManager in static fields, so it must run before any other method or
 * they will hit null. Every show, start and update call rebuilds the whole notification and posts
 * it under the one NOTIFICATION_ID, so each replaces the previous one rather than adding another.
 * Button taps are sent as broadcasts with a shared action, told apart by the "extra" value.
 */
package com.obdera.talvivel.course.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.obdera.talvivel.course.service.MusicPlayerService;

import io.vov.vitamio.R;
import playback.history.PlayHistory;

/**
 * 音乐通知栏
 */
public class MusicNotifier {

    /**
     * Shared by startForeground, notify and cancel so they all address the same notification.
     */
    private static final int NOTIFICATION_ID = 0x111;

    private static NotificationManager notificationManager;
    private static MusicPlayerService musicService;

    public static void init(MusicPlayerService s) {
        musicService = s;
        notificationManager = (NotificationManager) musicService.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void showNotification(PlayHistory podcastInfo, Class<?> root) {
        // Leaves foreground state but passes false so the notification stays posted, then reposts
        // it with the paused icon.
        musicService.stopForeground(false);
        notificationManager.notify(NOTIFICATION_ID, buildNotification(musicService, podcastInfo, false, root));
    }

    public static void startForegroundNotification(PlayHistory podcastInfo, Class<?> root) {
        // Built with the playing icon; this is the only call that puts the service into the
        // foreground.
        musicService.startForeground(NOTIFICATION_ID, buildNotification(musicService, podcastInfo, true, root));
    }

    public static void updateNotification(PlayHistory podcastInfo, Class<?> root) {
        // Same steps as showNotification, but the rebuilt notification carries the playing icon.
        musicService.stopForeground(false);
        notificationManager.notify(NOTIFICATION_ID, buildNotification(musicService, podcastInfo, true, root));
    }

    public static void cancelNotification() {
        // Removes this notification and then every other notification this app has posted.
        notificationManager.cancel(NOTIFICATION_ID);
        notificationManager.cancelAll();
    }

    private static Notification buildNotification(Context context, PlayHistory podcast, boolean isPlaying, Class<?> root) {
        Intent notificationIntent = new Intent(context, root);
        notificationIntent.putExtra("com.obdera.talvivel.notification", true);
        notificationIntent.putExtra("from", "notification");
        notificationIntent.setAction(Intent.ACTION_VIEW);
        // With CLEAR_TOP and SINGLE_TOP, a tap reuses an existing root activity at the top of its
        // task instead of stacking a new copy.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means each rebuild updates the extras of one
        // shared PendingIntent instead of creating another.
        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentIntent(intent);
        int smallIcon = R.drawable.ic_launcher;

        builder.setSmallIcon(smallIcon);
        builder.setContent(buildRemoteViews(context, podcast, isPlaying));
        return builder.build();
    }

    private static RemoteViews buildRemoteViews(Context context, PlayHistory podcast, boolean isPlaying) {
        // The title line shows the record's media URL, and the subtitle is set blank.
        String title = podcast.getMediaUrl();
        String coverUrl = podcast.getCoverUrl();
        RemoteViews views = new RemoteViews(context.getPackageName(),
                com.talrivel.talvivel.R.layout.course_music_notification);

        RemoteViewsBitmapSetter setter = new RemoteViewsBitmapSetter(views);
        // The cover URL is handed to CoverLoadTask, which places the image into these views
        // through the RemoteViewsBitmapSetter it is given.
        new CoverLoadTask(context, setter).execute(coverUrl);
        views.setTextViewText(com.talrivel.talvivel.R.id.tv_title, title);
        views.setTextViewText(com.talrivel.talvivel.R.id.tv_subtitle, "");

        //设置播放/暂停事件发送intent
        PendingIntent intentPlayPause;
        Intent mediaButtonIntent = new Intent("com.obdera.talvivel.STATUS_BAR_ACTIONS");
        mediaButtonIntent.putExtra("extra", "play_pause");
        intentPlayPause = PendingIntent
                .getBroadcast(context, 0, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setImageViewResource(com.talrivel.talvivel.R.id.iv_play_pause, getPlayPauseIcon(isPlaying));

        views.setOnClickPendingIntent(com.talrivel.talvivel.R.id.iv_play_pause, intentPlayPause);

        //设置下一首事件发送intent
        Intent play_next_intent = new Intent("com.obdera.talvivel.STATUS_BAR_ACTIONS");
        play_next_intent.putExtra("extra", "next");
        // Request code 1, not play/pause's 0: the intents differ only in extras, so a shared code
        // would let FLAG_UPDATE_CURRENT turn play/pause into next.
        PendingIntent intentNext = PendingIntent
                .getBroadcast(context, 1, play_next_intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(com.talrivel.talvivel.R.id.iv_next, intentNext);

        return views;
    }

    /**
     * isPlaying true picks htbf_vd_btn_bf and false picks htbf_vd_btn_zt, so the button reflects
     * the state passed by the show, start or update call.
     */
    private static int getPlayPauseIcon(boolean isPlaying) {
        if (isPlaying) {
            return com.talrivel.talvivel.R.drawable.htbf_vd_btn_bf;
        } else {
            return com.talrivel.talvivel.R.drawable.htbf_vd_btn_zt;
        }
    }
}
