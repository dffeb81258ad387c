/*
 * Drives the scan loop between the camera, the decode thread and the capture activity on the main
 * looper. The state is PREVIEW while a frame is out for decoding, SUCCESS after a code has gone to
 * the activity, and DONE once quitSynchronously has run. restartPreviewAndDecode asks for a frame
 * only from SUCCESS, which is why the constructor starts in that state.
 */
package resources.scan.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.obdera.basemodule.scan.activity.CaptureActivity;

import java.util.Vector;

import resources.scan.camera.CameraManager;

/**
 * Runs the scan loop of the capture screen on the main thread: it asks the camera for a preview
 * frame, the decode thread reads it, a failed read asks for the next frame and a code found goes
 * to the activity's handleDecode. After a result the loop waits for RESTART_PREVIEW (what 8,
 * sent by restartPreviewAfterDelay).
 */
public final class CaptureActivityHandler extends Handler {

    public static final int DECODE = 1;
    public static final int DECODE_SUCCEEDED = 2;
    public static final int DECODE_FAILED = 3;
    public static final int QUIT = 4;
    public static final int RESTART_PREVIEW = 8;

    private enum State { PREVIEW, SUCCESS, DONE }

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = activity.getCameraManager();
        decodeThread = new DecodeThread(this, cameraManager, decodeFormats, characterSet);
        // The decode thread starts before the first frame request, and getHandler waits until its
        // looper handler exists.
        decodeThread.start();
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable(DecodeThread.BARCODE_BITMAP));
                break;
            case DECODE_FAILED:
                state = State.PREVIEW;
                // A failed frame at once asks for the next one, so decoding repeats until a code
                // is read or the loop stops.
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        // QUIT ends the decode thread's looper, and the join waits up to 500 ms for the thread to
        // finish.
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Results still queued from the decode thread are dropped, so none reach the activity
        // after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
            activity.drawViewfinder();
        }
    }
}
