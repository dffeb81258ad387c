/*
 * Bitmap callback that hands the ready bitmap to a ShareRunnable on the activity's UI thread. It
 * stores the activity, the WxShare helper, the share type and the message, and the runnable reads
 * these to perform the actual share.
 */
package com.obdera.talvivel.app.helper;

import android.app.Activity;
import android.graphics.Bitmap;

import com.obdera.talvivel.app.entity.ShareMessage;

import app.share.WxShare;

final class BitmapShareCallback implements
        BitmapLoadTask.BitmapCallback
{
    final Activity activity;
    final WxShare shareHelper;
    final int shareType;
    final ShareMessage message;

    BitmapShareCallback(Activity activity, WxShare shareHelper, int shareType, ShareMessage message) {
        this.activity = activity;
        this.shareHelper = shareHelper;
        this.shareType = shareType;
        this.message = message;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        activity.runOnUiThread(new ShareRunnable(this, bitmap));
    }
}
