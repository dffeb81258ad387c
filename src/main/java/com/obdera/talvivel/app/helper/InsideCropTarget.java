/*
 * Glide view target that shows the loaded drawable in CENTER_CROP over the trans color. While
 * loading and after a failure it shows the placeholder resource in CENTER_INSIDE on color_f8f8f8.
 * GlideUtil.loadImageInside uses it.
 */
package com.obdera.talvivel.app.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrivel.talvivel.R;

/**
 * Glide图片加载：加载成功为ScaleType.CENTER_CROP，占位图为ScaleType.CENTER_INSIDE
 */
final class InsideCropTarget extends ViewTarget<ImageView, Drawable>
{
	final Context context;
	final int placeholderRes;
	InsideCropTarget(ImageView imageView, Context context, int placeholderRes) {
		super(imageView);
		this.context = context;
		this.placeholderRes = placeholderRes;
	}

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.setImageDrawable(resource);
        // CENTER_CROP scales until the image covers the view and trims the overflow: a 400x200
        // image in a 100x100 view becomes 200x100, with 50 pixels cut from each side.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setBackgroundColor(context.getResources().getColor(R.color.trans));
    }

    @Override
	public void onLoadFailed(Drawable errorDrawable) {
		super.onLoadFailed(errorDrawable);
		view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The error drawable from Glide only goes to super; the view always falls back to
		// placeholderRes.
		view.setImageResource(placeholderRes);
		view.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
	}

	@Override
	public void onLoadStarted(Drawable placeholder) {
		super.onLoadStarted(placeholder);
		view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		view.setImageResource(placeholderRes);
		view.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8f8));
	}
}
