/*
 * Loads a cover image off the main thread with GlideUtil from the first URL passed to execute,
 * then on the main thread hands the bitmap to the callback.
 */
package com.obdera.talvivel.course.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.obdera.talvivel.app.helper.GlideUtil;
import com.talrivel.talvivel.R;

public class CoverLoadTask extends AsyncTask<String, Integer, Bitmap> {
    public Context context;

    public OnBitmapLoadedListener callback;

    public CoverLoadTask(Context context, OnBitmapLoadedListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        String url = params[0];
        return GlideUtil.loadBitmap(context, url);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        Bitmap bitmap = result;
        if (bitmap == null) {
            // When the load returns null, the callback gets the bundled mrt_tx drawable instead.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mrt_tx);
        }
        callback.onBitmapLoaded(bitmap);
    }

    public interface OnBitmapLoadedListener {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
