/*
 * Ties the streamer's camera preview to the life of a TextureView's surface: preview starts when
 * the surface becomes available, is resized when its size changes and stops when the surface is
 * destroyed. Each step is skipped while the session has no streamer.
 */
package com.bokecc.sdk.mobile.push.core;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

class SurfaceTextureCallback implements TextureView.SurfaceTextureListener {
    final DWPushSession session;

    SurfaceTextureCallback(DWPushSession session) {
        this.session = session;
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (this.session.pushStreamer != null) {
            this.session.pushStreamer.updatePreview(width, height);
        }
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (this.session.pushStreamer != null) {
            this.session.pushStreamer.startPreview(surface, width, height);
        }
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.session.pushStreamer != null) {
            this.session.pushStreamer.stopPreview();
        }
        // Returning true tells the TextureView it may release the SurfaceTexture itself once this
        // callback returns.
        return true;
    }
}
