/*
 * Stand-in for the zxing-lite 1.x library (com.king.zxing), which no registry serves.
 * Decodes codes with the ZXing core reader, in the frames of the back camera's preview (from
 * onResume to onPause, into an unseen texture: no preview is drawn), or in a picture handed to
 * decode(Bitmap). A decoded text goes to the OnCaptureCallback; unless it handles the text, the
 * scan activity finishes with RESULT_OK and the text in the "SCAN_RESULT" extra. A beep and a
 * vibration (with the VIBRATE permission) mark a decode when switched on.
 */
package com.king.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class CaptureHelper implements Camera.PreviewCallback {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final Activity activity;
    private OnCaptureCallback onCaptureCallback;
    /** Formats looked for; empty: every format ZXing reads. */
    private final Set<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
    private boolean playBeep;
    private boolean vibrate;
    private Camera camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (camera != null) {
                camera.setOneShotPreviewCallback(CaptureHelper.this);
            }
        }
    };

    public CaptureHelper(Activity activity) {
        this.activity = activity;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        onCaptureCallback = callback;
        return this;
    }

    /** The code formats to look for; see DecodeFormatManager. */
    public CaptureHelper decodeFormats(Collection<BarcodeFormat> formats) {
        decodeFormats.clear();
        decodeFormats.addAll(formats);
        return this;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** Opens the back camera and reads its preview frames until one holds a code. */
    public void onResume() {
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null; // no camera, or it is not allowed: nothing is read
        }
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (Exception e) {
            // a host without textures previews without one
        }
        camera.startPreview();
        nextFrame.run();
    }

    public void onPause() {
        handler.removeCallbacks(nextFrame);
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** A preview frame (NV21, its Y plane read): a code found is handed on, else the next frame is read. */
    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        if (decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)) == null) {
            handler.postDelayed(nextFrame, 200);
        }
    }

    /**
     * Looks for a code in bitmap. Returns its text, after handing it on as described above, or
     * null when the picture holds none.
     */
    public String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    private String decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (!decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, new ArrayList<>(decodeFormats));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return null;
        }
        onResult(result.getText());
        return result.getText();
    }

    private void onResult(String text) {
        signal();
        if (onCaptureCallback != null && onCaptureCallback.onResultCallback(text)) {
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, text));
        activity.finish();
    }

    private void signal() {
        if (playBeep) {
            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tone.release();
                    }
                }, 300);
            }
        }
        if (vibrate && ContextCompat.checkSelfPermission(activity, Manifest.permission.VIBRATE)
                == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
    }
}
