package resources.scan.camera;

import android.app.Application;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Opens the back camera for the scan screen, shows its preview on the surface (turned for
 * portrait) and hands single preview frames to the decoder. The framing rect is the square in
 * the middle of the screen the viewfinder draws and the decoder reads.
 */
public class CameraManager {

    private static final int MIN_FRAME = 240;
    private static final int MAX_FRAME = 720;

    private final Application context;
    private Camera camera;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private Point previewSize;
    private boolean previewing;

    public CameraManager(Application context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = size == null ? screen() : new Point(size.width, size.height);
        startPreview();
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message what, with width and height as args. */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    if (handler != null && previewSize != null) {
                        handler.obtainMessage(what, previewSize.x, previewSize.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    /** The scan square on the screen, null while the camera is closed. */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            Point screen = screen();
            int side = Math.max(MIN_FRAME, Math.min(MAX_FRAME, Math.min(screen.x, screen.y) * 5 / 8));
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /** The framing rect in preview frame pixels (the frame is landscape, the screen portrait). */
    synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null || previewSize == null) {
                return null;
            }
            Point screen = screen();
            Rect rect = new Rect();
            rect.left = frame.top * previewSize.x / screen.y;
            rect.right = frame.bottom * previewSize.x / screen.y;
            rect.top = frame.left * previewSize.y / screen.x;
            rect.bottom = frame.right * previewSize.y / screen.x;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /** The part of a preview frame under the framing rect, as ZXing reads it. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        int right = Math.min(rect.right, width);
        int bottom = Math.min(rect.bottom, height);
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                right - rect.left, bottom - rect.top, false);
    }

    private Point screen() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
