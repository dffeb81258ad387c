/*
 * Keeps at most one full-screen ImageView over the activity's content frame. display adds it only
 * when the context is an Activity and no picture is shown yet, then lets Glide load adUrl into it.
 * dismiss detaches it and clears the field.
 */
package com.obdera.baseui.activity.view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The advertisement picture of the splash screen: display() lays it over the whole screen,
 * loaded from its url, and dismiss() takes it away again.
 */
public class AdView {

    private final Context context;
    private final String adUrl;
    private ImageView imageView;

    public AdView(Context context, String adUrl) {
        this.context = context;
        this.adUrl = adUrl;
    }

    public void display() {
        if (!(context instanceof Activity) || imageView != null) {
            return;
        }
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // MATCH_PARENT in both directions together with CENTER_CROP fills the whole frame, so the
        // picture is cropped where its aspect ratio differs from the screen's.
        content.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(adUrl).into(imageView);
    }

    public void dismiss() {
        if (imageView != null && imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        // Cleared even when the view had no parent, so the next display builds a new view.
        imageView = null;
    }
}
