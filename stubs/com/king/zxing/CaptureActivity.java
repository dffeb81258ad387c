/*
 * Stand-in for the zxing-lite 1.x library (com.king.zxing), which no registry serves.
 * The base scan screen: shows getLayoutId(), calls initUI(), which creates the CaptureHelper, and
 * receives decoded text in onResultCallback (false: the helper returns it to the caller in the
 * "SCAN_RESULT" extra and closes the screen). While the screen is resumed the helper reads the
 * camera's frames.
 */
package com.king.zxing;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

public class CaptureActivity extends AppCompatActivity implements OnCaptureCallback {

    private CaptureHelper captureHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            setContentView(new FrameLayout(this));
        }
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureHelper.onResume();
    }

    @Override
    protected void onPause() {
        captureHelper.onPause();
        super.onPause();
    }

    /** The screen's layout; 0 gives an empty screen. */
    public int getLayoutId() {
        return 0;
    }

    public void initUI() {
        captureHelper = new CaptureHelper(this);
        captureHelper.setOnCaptureCallback(this);
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    @Override
    public boolean onResultCallback(String result) {
        return false;
    }
}
