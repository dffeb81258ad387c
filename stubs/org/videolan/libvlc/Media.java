package org.videolan.libvlc;

import android.net.Uri;

/**
 * Stand-in for LibVLC's Media (org.videolan.libvlc.Media): the location of one item to play.
 */
public class Media {

    final LibVLC libVLC;
    final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
