/*
 * Receives the cover bitmap from CoverLoadTask and sets it on the iv_icon image of the held
 * RemoteViews.
 */
package com.obdera.talvivel.course.util;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.talrivel.talvivel.R;

final class RemoteViewsBitmapSetter implements CoverLoadTask.OnBitmapLoadedListener {
    final RemoteViews views;

    RemoteViewsBitmapSetter(RemoteViews views) {
        this.views = views;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        views.setImageViewBitmap(R.id.iv_icon, bitmap);
    }
}
