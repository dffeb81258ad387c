/*
 * Tap listener for the photo view that finishes the image activity on any tap, wherever it lands.
 */
package com.obdera.talvivel.exam.utils;

import android.view.View;

import com.obdera.baseui.picture.imagewidget.PhotoViewAttacher;

class ImageZoomTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ImageZoomAct imageZoomAct;

    ImageZoomTapListener(ImageZoomAct imageZoomAct) {
        this.imageZoomAct = imageZoomAct;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        imageZoomAct.finish();
    }
}
