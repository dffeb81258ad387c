/*
 * Background task that downloads the bitmap at a URL and passes a 150x150 copy to a BitmapCallback
 * on the main thread. If nothing loads, it passes a scaled launcher icon instead.
 */
package com.obdera.talvivel.app.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import io.vov.vitamio.R;

public class BitmapLoadTask extends AsyncTask<String, Integer, Bitmap>
{
    public interface BitmapCallback
    {
        public abstract void onBitmapReady(Bitmap bitmap);
    }

    public Activity activity;
    public BitmapCallback callback;

    public BitmapLoadTask(Activity activity, BitmapCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        String url = params[0];
        Bitmap bmp = null;
        // A null or empty URL skips the download and takes the fallback path.
        if (!TextUtils.isEmpty(url)) {
            bmp = GlideUtil.loadBitmap(activity, url);
        }

        return bmp;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        bitmap = bitmap != null ? bitmap : BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.ic_launcher);
        // Scaling ignores the aspect ratio: a 600x400 image becomes 150x150, stretched vertically.
        bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        callback.onBitmapReady(bitmap);
    }

}
