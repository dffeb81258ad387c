package io.vov.vitamio;

import android.content.Context;

/**
 * Stand-in for Vitamio's library loader (io.vov.vitamio.Vitamio). There is no native library to
 * unpack: the clock-driven {@link MediaPlayer} stand-in needs none, so the library always counts
 * as initialized.
 */
public final class Vitamio {

    private Vitamio() {
    }

    public static boolean isInitialized(Context context) {
        return true;
    }
}
