/*
 * Glide view target that stretches the loaded drawable to fill the ImageView with FIT_XY. While
 * loading and after a failure it shows the placeholder resource in CENTER_INSIDE on color_f8f8f8.
 * GlideUtil.loadImageFitXy uses it.
 */
package com.obdera.talvivel.app.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrivel.talvivel.R;

/**
 * Glide图片加载的形式3：ScaleType.FIT_XY
 */
final class FitXyTarget extends ViewTarget<ImageView, Drawable>
{
	final Context context;
	final int placeholderRes;

	FitXyTarget(ImageView imageView, Context context, int placeholderRes) {
		super(imageView);
		this.context = context;
		this.placeholderRes = placeholderRes;
	}

	@Override
	public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
		view.setImageDrawable(resource);
		// FIT_XY scales width and height separately, so a 300x100 image in a 200x200 view is drawn
		// at 200x200, distorted.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setBackgroundColor(context.getResources().getColor(R.color.trans));
	}

	@Override
	public void onLoadFailed(Drawable errorDrawable) {
		super.onLoadFailed(errorDrawable);
		// CENTER_INSIDE never enlarges the placeholder, so a small icon keeps its own size in the
		// middle of the view.
		view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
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
