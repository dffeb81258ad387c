/*
 * An ImageView that hands zoom and tap handling to a PhotoViewAttacher created for it, and tells
 * that attacher whenever a new image is set.
 */
package com.obdera.baseui.picture.imagewidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can be zoomed by pinching or double tapping; see {@link PhotoViewAttacher}.
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set an image from the src attribute before attacher is
        // assigned, so this check skips the update in that case.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (attacher != null) {
            attacher.update();
        }
    }

    /**
     * Scale calls go straight to the attacher and rely on the constructor having finished.
     */
    public void setScale(float scale) {
        attacher.setScale(scale);
    }

    public float getScale() {
        return attacher.getScale();
    }

    public void setMaxScale(float maxScale) {
        attacher.setMaxScale(maxScale);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }
}
