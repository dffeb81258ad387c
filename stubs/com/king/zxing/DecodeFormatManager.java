/*
 * Stand-in for the zxing-lite 1.x library (com.king.zxing), which no registry serves.
 * Ready-made sets of code formats for CaptureHelper.decodeFormats.
 */
package com.king.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class DecodeFormatManager {

    /** QR codes only. */
    public static final Set<BarcodeFormat> QR_CODE_FORMATS = Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));

    private DecodeFormatManager() {
    }
}
