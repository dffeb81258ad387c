/*
 * Static entry points that start Glide loads into ImageViews, plus one blocking bitmap download.
 * The four view loaders check their inputs in the same order: null context, dead activity, null
 * view, null URI; any failed check returns without loading. They then trim the URI and differ only
 * in where the result goes: CenterCropTarget, Glide's own view target with placeholder and error
 * options, FitXyTarget, or InsideCropTarget. loadRoundedImage decodes to a bitmap for
 * RoundedBitmapTarget.
 */
package com.obdera.talvivel.app.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obdera.framework.log.Logger;

import app.common.util.AppUtils;

import java.util.concurrent.ExecutionException;

public class GlideUtil
{
    /**
     * 图片加载工具类
     */
    public static void loadImage(Context context, ImageView imageView, String imgUri, int placeholderRes) {
        // Checked before isActivityDead, so that call never receives null.
        if (context == null) {
            Logger.log("GlideUtil", "context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        // A dead activity returns silently, with no log line, so a load started by a closed screen
        // is dropped.
        if (AppUtils.isActivityDead(context)) {
            return;
        }

        if (imageView == null) {
            Logger.log("GlideUtil", "imageView不能为空");
            return;
        }

        if (imgUri == null) {
            Logger.log("GlideUtil", "imgUri不能为空");
            return;
        }
        // Trimming removes leading and trailing whitespace; a URI made only of spaces becomes
        // empty and is still handed to Glide.
        Glide.with(context).load(imgUri.trim()).into(new CenterCropTarget(imageView, context,
                placeholderRes));
    }

    /**
     * 图片加载工具类
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String imgUri, int placeholderRes) {
        if (context == null) {
            Logger.log("GlideUtil", "context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (AppUtils.isActivityDead(context)) {
            return;
        }

        if (imageView == null) {
            Logger.log("GlideUtil", "imageView不能为空");
            return;
        }

        if (imgUri == null) {
            Logger.log("GlideUtil", "imgUri不能为空");
            return;
        }
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(imgUri.trim());
        // The same resource serves as both placeholder and error image, and Glide's default
        // ImageView target applies both, so no custom target is needed here.
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
        drawableRequestBuilder.apply(requestOptions);
        drawableRequestBuilder.into(imageView);
    }

    /**
     * 图片加载工具类，ScaleType.FIT_XY
     */
    public static void loadImageFitXy(Context context, ImageView imageView, String imgUri, int placeholderRes) {
        if (context == null) {
            Logger.log("GlideUtil", "context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (AppUtils.isActivityDead(context)) {
            return;
        }
        if (imageView == null) {
            Logger.log("GlideUtil", "imageView不能为空");
            return;
        }
        if (imgUri == null) {
            Logger.log("GlideUtil", "imgUri不能为空");
            return;
        }
        Glide.with(context).load(imgUri.trim()).into(new FitXyTarget(imageView, context, placeholderRes));
    }

    /**
     * 图片加载工具类，失败或加载中为ScaleType.CENTER_INSIDE
     */
    public static void loadImageInside(Context context, ImageView imageView, String imgUri, int placeholderRes) {
        if (context == null) {
            Logger.log("GlideUtil", "context为空，可能由于图片为加载完，页面退出引起");
            return;
        }
        if (AppUtils.isActivityDead(context)) {
            return;
        }
        if (imageView == null) {
            Logger.log("GlideUtil", "imageView不能为空");
            return;
        }
        if (imgUri == null) {
            Logger.log("GlideUtil", "imgUri不能为空");
            return;
        }
        Glide.with(context).load(imgUri.trim()).into(new InsideCropTarget(imageView, context, placeholderRes));
    }

    /**
     * 図片加载(圆型)
     */
    public static void loadRoundedImage(ImageView imageView, String imgUri, int placeholderRes) {
        if (imageView == null) {
            return;
        }
        if (AppUtils.isActivityDead(imageView.getContext())) {
            return;
        }
        // centerCrop fits the bitmap to the view's size before RoundedBitmapTarget turns it into a
        // circular drawable.
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholderRes).error(placeholderRes).centerCrop();
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(imageView.getContext()).asBitmap();
        bitmapRequestBuilder.load(imgUri);
        bitmapRequestBuilder.apply(requestOptions);
        // The same view is passed twice: RoundedBitmapTarget gives one to its superclass and keeps
        // the other for drawing.
        bitmapRequestBuilder.into(new RoundedBitmapTarget(imageView, imageView));
    }

    /**
     * 下載成Bitmap
     */
    public static Bitmap loadBitmap(Context context, String url) {
        // Returns null for a dead activity as well as for an interrupted or failed load;
        // BitmapLoadTask replaces a null result with the launcher icon.
        if (AppUtils.isActivityDead(context)) {
            return null;
        }
        try {
            Glide.with(context).asBitmap().load(url);

            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(context).asBitmap();
            bitmapRequestBuilder.load(url);
            // SIZE_ORIGINAL asks for the full decoded size, and get blocks the calling thread
            // until Glide finishes, which is why BitmapLoadTask calls this from doInBackground.
            return bitmapRequestBuilder.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }
}
