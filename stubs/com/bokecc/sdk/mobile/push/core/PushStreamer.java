package com.bokecc.sdk.mobile.push.core;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.push.core.listener.DWConnectionListener;
import com.bokecc.sdk.mobile.push.filter.audiofilter.VolumeAudioFilter;
import com.bokecc.sdk.mobile.push.filter.videofilter.DWVideoFilter;

/**
 * Stand-in part of the CC push SDK (com.bokecc.sdk.mobile.push), whose session internals are in the tree:
 * the camera and RTMP streamer. A camera encoder is a device that is not rebuilt, so this is a
 * plain stand-in: it keeps the preview and filter settings and reports the connection results an
 * RTMP client would (open succeeds for an rtmp:// address, fails otherwise), with no media sent.
 */
class PushStreamer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DWVideoFilter videoFilter = new DWVideoFilter();
    private final VolumeAudioFilter audioFilter = new VolumeAudioFilter();
    private DWConnectionListener connectionListener;
    private SurfaceTexture previewSurface;
    private int previewWidth;
    private int previewHeight;
    private boolean streaming;

    void setConnectionListener(DWConnectionListener listener) {
        this.connectionListener = listener;
    }

    void startPreview(SurfaceTexture surface, int width, int height) {
        previewSurface = surface;
        updatePreview(width, height);
    }

    void updatePreview(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    void stopPreview() {
        previewSurface = null;
    }

    void startStreaming(String url) {
        final boolean ok = url != null && url.startsWith("rtmp://");
        streaming = ok;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connectionListener != null) {
                    connectionListener.onOpenConnectionResult(ok ? 0 : 1);
                }
            }
        });
    }

    void stopStreaming() {
        if (!streaming) {
            return;
        }
        streaming = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connectionListener != null) {
                    connectionListener.onCloseConnectionResult(0);
                }
            }
        });
    }

    Object acquireVideoFilter() {
        return videoFilter;
    }

    void releaseVideoFilter() {
    }

    Object acquireAudioFilter() {
        return audioFilter;
    }

    void releaseAudioFilter() {
    }

    /** Nothing is queued for sending, so the send buffer is always free. */
    float getSendBufferFreePercent() {
        return 1.0f;
    }
}
