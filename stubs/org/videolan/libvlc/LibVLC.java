package org.videolan.libvlc;

import android.content.Context;

/**
 * Stand-in for LibVLC's library instance (org.videolan.libvlc.LibVLC). No native libvlc loads in
 * this build, so the instance only holds the context for the clock-driven {@link MediaPlayer}.
 */
public class LibVLC {

    final Context context;

    public LibVLC(Context context) {
        this.context = context;
    }

    /** Frees the library instance; the stand-in holds nothing native to free. */
    public void release() {
    }
}
