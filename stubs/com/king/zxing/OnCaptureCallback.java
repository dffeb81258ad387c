/*
 * Stand-in for the zxing-lite 1.x library (com.king.zxing), which no registry serves.
 * Told the text of each decoded code; returning true means the callback has handled it, false lets
 * CaptureHelper return the text to the caller of the scan screen and close it.
 */
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
