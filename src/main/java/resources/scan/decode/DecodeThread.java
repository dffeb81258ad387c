/*
 * Decodes camera preview frames with a ZXing MultiFormatReader on a looper thread of its own and
 * reports each outcome to the result handler. The constructor fixes the decode hints, run sets up
 * the looper and handler, and getHandler blocks callers until that handler exists. Each DECODE
 * message carries one frame and its size, and QUIT stops the looper.
 */
package resources.scan.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import resources.scan.camera.CameraManager;

/**
 * The thread that reads preview frames with ZXing (QR codes and the common 1D and 2D formats
 * unless the screen names its own) and reports each frame as DECODE_SUCCEEDED, with the result and
 * a grey picture of the read square, or DECODE_FAILED.
 */
final class DecodeThread extends Thread {

    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final Handler resultHandler;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Counted down in run once the handler is set, so getHandler returns before that only if the
     * waiting thread is interrupted.
     */
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(Handler resultHandler, CameraManager cameraManager, Vector<BarcodeFormat> formats, String characterSet) {
        super("scan-decode");
        this.resultHandler = resultHandler;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // A null or empty format list falls back to the default set. Otherwise the given formats
        // are copied, so later changes to the vector don't reach the reader.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats == null || formats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39)
                : EnumSet.copyOf(formats));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
    }

    Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Created after Looper.prepare, this handler is bound to this thread's looper, so decode
        // runs here rather than on the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == CaptureActivityHandler.DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == CaptureActivityHandler.QUIT) {
                    Looper.myLooper().quit();
                }
            }
        };
        ready.countDown();
        Looper.loop();
    }

    void decode(byte[] data, int width, int height) {
        Result result = null;
        // The source covers only the part of the frame under the framing square, or the whole
        // frame when the camera manager has no square.
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            result = null;
        } finally {
            // The reader keeps state between decodeWithState calls, so it is reset after each
            // frame, whether the read succeeded or threw.
            reader.reset();
        }
        if (result == null) {
            Message.obtain(resultHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
            return;
        }
        Message message = Message.obtain(resultHandler, CaptureActivityHandler.DECODE_SUCCEEDED, result);
        Bundle bundle = new Bundle();
        // The thumbnail is a grey rendering of the read region, packed as ARGB pixels into the
        // bitmap sent under BARCODE_BITMAP.
        int[] pixels = source.renderThumbnail();
        int w = source.getThumbnailWidth();
        int h = source.getThumbnailHeight();
        bundle.putParcelable(BARCODE_BITMAP, Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.ARGB_8888));
        message.setData(bundle);
        message.sendToTarget();
    }
}
