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
        // Uses the message its own share was started with, which a later share cannot change.
        owner.shareHelper.shareWebpageBitmap(owner.shareType,
                owner.message.getTitle(),
                owner.message.getContent(),
                owner.message.getUrl(), bitmap, R.drawable.ic_launcher);
        // Clearing the statics releases the activity.
        ShareHelper.activity = null;
        ShareHelper.message = null;
    }
}
