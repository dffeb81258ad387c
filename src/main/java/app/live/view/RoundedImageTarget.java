/*
 * Glide target that shows a loaded bitmap as a circle; ViewUtils.loadImage passes the same view as
 * both arguments.
 */
package app.live.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.obdera.baseui.activity.BaseApplication;

/**
 * The bitmap is wrapped using the application's resources, is made circular, and goes to imageView.
 */
final class RoundedImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget{
    final ImageView imageView;

    RoundedImageTarget(ImageView view, ImageView imageView) {
        super(view);
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // setResource does not call the superclass, so the plain bitmap is never set; the circular
        // drawable goes on the imageView field instead.
        android.support.v4.graphics.drawable.RoundedBitmapDrawable rfid = android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
                .create(BaseApplication.mContext.getResources(), resource);
        rfid.setCircular(true);
        imageView.setImageDrawable(rfid);
    }
}
