/*
 * Click span that opens ImageZoomAct with the cached file of the clicked image.
 */
package com.obdera.talvivel.exam.utils;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * Opens the clicked image in {@link ImageZoomAct}.
 */
class ImageZoomSpan extends ClickableSpan {
	final HtmlImageGetter imageGetter;
	final ImageSpan imageSpan;

	ImageZoomSpan(HtmlImageGetter imageGetter, ImageSpan imageSpan) {
		this.imageGetter = imageGetter;
		this.imageSpan = imageSpan;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(imageGetter.context, ImageZoomAct.class);
		// The extra is the local cache path for the span's source URL, not the URL itself.
		intent.putExtra("path",imageGetter.getImageFilePath(imageSpan.getSource()));
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		imageGetter.context.startActivity(intent);

	}

}
