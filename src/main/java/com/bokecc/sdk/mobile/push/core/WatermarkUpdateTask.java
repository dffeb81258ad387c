/*
 * Timer task that sets a watermark. It acquires the streaming client's video filter, keeps it on
 * the session, passes the bitmap and its rectangle to updateIcon, and then releases the filter.
 */
package com.bokecc.sdk.mobile.push.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.bokecc.sdk.mobile.push.filter.videofilter.DWVideoFilter;

import java.util.TimerTask;

/**
 * 设置水印图片.
 * 
 */
class WatermarkUpdateTask extends TimerTask {

    /**
     * 水印图片
     */
    final Bitmap icon;

    /**
     * Rectangle passed together with the bitmap to the filter's updateIcon.
     */
    final Rect rect;

    final DWPushSession session;

    WatermarkUpdateTask(DWPushSession session, Bitmap icon, Rect rect) {
        this.session = session;
        this.icon = icon;
        this.rect = rect;
    }

    @Override
    public void run() {
        session.videoFilter = (DWVideoFilter) session.streamingClient.acquireVideoFilter();
        session.videoFilter.updateIcon(icon, rect);
        session.streamingClient.releaseVideoFilter();
    }

}
