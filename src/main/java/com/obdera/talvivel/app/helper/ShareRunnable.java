package com.obdera.talvivel.app.helper;

import android.graphics.Bitmap;

import io.vov.vitamio.R;

class ShareRunnable implements Runnable
{
    final BitmapShareCallback owner;
    final Bitmap bitmap;

    ShareRunnable(BitmapShareCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Reads the static ShareHelper.message, so it must still be set when this runs.
        owner.shareHelper.shareWebpageBitmap(owner.shareType,
                ShareHelper.message.getTitle(),
                ShareHelper.message.getContent(),
                ShareHelper.message.getUrl(), bitmap, R.drawable.ic_launcher);
        // Clearing the statics releases the activity, so this runnable must run only once per
        // share.
        ShareHelper.activity = null;
        ShareHelper.message = null;
    }
}
