/*
 * Glide view target that keeps an ImageView in CENTER_CROP in every state. While loading and after
 * a failure it shows the fixed placeholder resource on the color_f8f8f8 background; on success it
 * shows the loaded drawable over the trans color. GlideUtil.loadImage creates one of these for
 * each request.
 */
package com.obdera.talvivel.app.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrivel.talvivel.R;

final class CenterCropTarget extends ViewTarget<ImageView, Drawable>
{
    final Context context;
    final int placeholderRes;

    CenterCropTarget(ImageView imageView, Context context, int placeholderRes) {
        super(imageView);
        this.context = context;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.setImageDrawable(resource);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setBackgroundColor(context.getResources().getColor(R.color.trans));
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageResource(placeholderRes);
        view.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder that Glide passes in is ignored and placeholderRes from the constructor
        // is shown instead, so the request needs no placeholder option.
        view.setImageResource(placeholderRes);
        view.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
    }
}
