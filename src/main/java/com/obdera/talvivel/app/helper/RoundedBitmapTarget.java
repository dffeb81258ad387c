/*
 * Glide bitmap target that shows each loaded bitmap as a circular drawable rather than as the
 * plain bitmap. GlideUtil.loadRoundedImage passes the same view both to the superclass and as the
 * stored imageView.
 */
package com.obdera.talvivel.app.helper;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

final class RoundedBitmapTarget extends BitmapImageViewTarget
{
    final ImageView imageView;
    RoundedBitmapTarget(ImageView view, ImageView imageView) {
        super(view);
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        android.support.v4.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable =
                android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
