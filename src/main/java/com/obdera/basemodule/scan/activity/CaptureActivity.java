/*
 * Base screen for barcode scanning, which a subclass finishes by handling the decoded result.
 * onResume builds a new camera manager and opens the camera once the preview surface exists,
 * either at once or from surfaceCreated; only a successful open creates the decode handler.
 * handleDecode records activity, gives sound and vibration feedback and then calls dealResult.
 * onPause drops the handler and closes the camera, and onDestroy stops the inactivity timer and
 * releases the player.
 */
package com.obdera.basemodule.scan.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdera.basemodule.scan.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import resources.scan.camera.CameraManager;
import resources.scan.decode.CaptureActivityHandler;
import resources.scan.decode.InactivityTimer;
import resources.IdRes;
import resources.LayoutRes;

import java.io.IOException;
import java.util.Vector;

/**
 * Subclasses must implement dealResult, and the layout must supply the surface view, viewfinder
 * and help text ids that initViews looks up.
 */
public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    public static final String QR_RESULT = "RESULT";
    /**
     * Null until the camera opens and set back to null on pause, so callers of getHandler must
     * allow for null.
     */
    private CaptureActivityHandler handler;
    protected CameraManager cameraManager;
    private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean vibrate;
    private boolean playBeep;
    /**
     * True while the preview surface exists, so that onResume can open the camera at once instead
     * of waiting for surfaceCreated.
     */
    private boolean hasSurface;
    private String characterSet;
    /**
     * Both this and characterSet are reset to null on each resume and passed unchanged to the
     * decode handler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private TextView scanHelpText;
    private SurfaceView surfaceView;
    private ViewfinderView vieWfinderView;

    public abstract void dealResult(Result rawResult, Bitmap bitmap);

    private void initViews() {
        this.surfaceView = (SurfaceView) findViewById(IdRes.surfaceview);
        this.vieWfinderView = (ViewfinderView) findViewById(IdRes.viewfinderview);
        this.scanHelpText = (TextView) findViewById(IdRes.scan_help_txt);
        this.scanHelpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initWindow() {
        // Keeps the screen on while scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.hasSurface = false;
        this.inactivityTimer = new InactivityTimer(this);
    }

    private void initBeep() {
        // Builds the player only once; it stays null when beeping is off or the asset cannot be
        // loaded, and playBeepSoundAndVibrate checks for that.
        if (this.playBeep && this.mediaPlayer == null) {
            // The music stream, so the volume keys set the beep's loudness.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(this.beepListener);
            try {
                AssetFileDescriptor file = getAssets().openFd("qrbeep.ogg");
                this.mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The caller must close the descriptor, and it can be closed as soon as
                // setDataSource returns.
                file.close();
                // Plays at one tenth of full volume on both the left and the right channel.
                this.mediaPlayer.setVolume(0.1f, 0.1f);
                this.mediaPlayer.prepare();
            } catch (IOException e) {
                this.mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (this.playBeep && this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        if (this.vibrate) {
            ((Vibrator) getSystemService("vibrator")).vibrate(200);
        }
    }

    public void drawViewfinder() {
        this.vieWfinderView.drawViewfinder();
    }

    public CameraManager getCameraManager() {
        return this.cameraManager;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public ViewfinderView getViewfinderView() {
        return this.vieWfinderView;
    }

    public void handleDecode(Result rawResult, Bitmap barcode) {
        // Order: the inactivity timer is told of the activity first, then the feedback plays, and
        // last the subclass gets the result and the bitmap.
        this.inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        dealResult(rawResult, barcode);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and the views can only be looked
        // up once the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.activity_capture);
        initWindow();
        initViews();
    }

    protected void onDestroy() {
        this.inactivityTimer.shutdown();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key cancels and closes the screen.
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_CANCELED);
                finish();
                return true;
            // Camera and focus keys are consumed
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_FOCUS:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    protected void onPause() {
        super.onPause();
        if (this.handler != null) {
            // The decode handler is stopped and cleared before the camera driver closes; the next
            // resume creates a new one through initCamera.
            this.handler.quitSynchronously();
            this.handler = null;
        }
        this.cameraManager.closeDriver();
    }

    protected void onResume() {
        super.onResume();
        // Forces portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A new camera manager is built on each resume and also given to the viewfinder view.
        this.cameraManager = new CameraManager(getApplication());
        this.vieWfinderView.setCameraManager(this.cameraManager);
        SurfaceHolder surfaceHolder = this.surfaceView.getHolder();
        // If the surface lasted through the pause the camera opens now; otherwise this activity
        // waits for surfaceCreated.
        if (this.hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        this.decodeFormats = null;
        this.characterSet = null;
        this.playBeep = true;
        // Beeping is kept only in normal ringer mode; silent or vibrate mode, for example, turns
        // it off before initBeep runs.
        if (((AudioManager) getSystemService("audio")).getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            this.playBeep = false;
        }
        initBeep();
        this.vibrate = true;
    }

    public void restartPreviewAfterDelay(long delayMS) {
        if (this.handler != null) {
            // Does nothing while no decode handler exists, for example after the camera failed to
            // open.
            this.handler.sendEmptyMessageDelayed(CaptureActivityHandler.RESTART_PREVIEW, delayMS);
        }
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        if (!this.hasSurface) {
            this.hasSurface = true;
            initCamera(holder);
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so that the next resume registers for surfaceCreated instead of opening the
        // camera at once.
        this.hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // The decode handler is only created once the camera has opened
        try {
            // An IOException or RuntimeException from opening the camera ends setup quietly, which
            // leaves handler null and no decoding running.
            this.cameraManager.openDriver(surfaceHolder);
        } catch (IOException e) {
            return;
        } catch (RuntimeException e2) {
            return;
        }
        if (this.handler == null) {
            this.handler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
        }
    }
}
