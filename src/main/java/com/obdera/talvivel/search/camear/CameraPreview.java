/*
 * A SurfaceView that holds the device's default camera while its surface exists: surfaceCreated
 * opens the camera and sets orientation and sizes, and surfaceDestroyed stops and releases it.
 * Touches go to a FocusTouchListener, which moves the focus ring when the finger goes down and
 * calls focusOnTouch when it lifts. takePicture sends the JPEG bytes to PictureTakenCallback,
 * which stops the preview and forwards the bytes to the CameraStatusListener. setFocusView must be
 * called before the surface is created, because focusAtCenter and the touch handler read focusView
 * without a null check.
 */
package com.obdera.talvivel.search.camear;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obdera.framework.log.Logger;
import com.talrivel.talvivel.R;
import app.base.media.camera.util.CameraUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {

    private SurfaceHolder holder;
    private Camera camera;
    private int measuredWidth = 0;
    private int measuredHeight = 0;
    CameraStatusListener cameraStatusListener;
    FocusView focusView;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setKeepScreenOn(true);
        setOnTouchListener(touchListener);
    }

    /**
     * Camera.open opens the default camera. Any exception, such as the camera already being held
     * elsewhere, is printed and null is returned, and the rest of the class treats null as no
     * camera.
     */
    private Camera getCameraInstance() {
        Camera c = null;
        try {
            c = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // With no camera on the device, only a toast is shown and camera stays null, so the null
        // checks in the other methods skip camera work.
        if (!CameraUtils.hasCamera(getContext())) {
            Toast.makeText(getContext(), R.string.open_camera_fail, Toast.LENGTH_SHORT).show();
        } else {
            camera = getCameraInstance();
            setParameters(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreview();
        if (null != camera) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Binds the camera to the surface, sets rotation from the screen orientation, picks a size,
     * then starts the preview and focuses at the centre. If any step throws, it tries again
     * setting only the orientation and leaving the sizes unchanged. If that also throws, the
     * camera is released.
     */
    private void setParameters(SurfaceHolder holder) {
        if (null != camera) {
            try {
                camera.setPreviewDisplay(holder);
                Camera.Parameters parameters = camera.getParameters();
                int orientation = getResources().getConfiguration().orientation;
                // Configuration orientation 1 is portrait, where the sensor image needs a
                // 90-degree turn both on screen and in saved pictures.
                if (orientation == 1) {// 竖屏
                    camera.setDisplayOrientation(90);
                    parameters.setRotation(90);
                } else {
                    camera.setDisplayOrientation(0);
                    parameters.setRotation(0);
                }
                @SuppressWarnings("deprecation")
                List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
                Camera.Size preSize = chooseAspectPreviewSize(previewSizes);
                if (preSize != null) {
                    parameters.setPreviewSize(preSize.width, preSize.height);
                    parameters.setPictureSize(preSize.width, preSize.height);
                } else {
                    // When no supported size is exactly 16:9, 1920x1080 is requested. A device
                    // that does not support that size makes setParameters throw, which leads to
                    // the retry below.
                    parameters.setPreviewSize(1920, 1080);
                    parameters.setPictureSize(1920, 1080);
                }
                camera.setParameters(parameters);
                camera.startPreview();
                focusAtCenter();
            } catch (Exception exception) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    int orientation = getResources().getConfiguration().orientation;
                    if (orientation == 1) {// 竖屏
                        camera.setDisplayOrientation(90);
                        parameters.setRotation(90);
                    } else {
                        camera.setDisplayOrientation(0);
                        parameters.setRotation(0);
                    }
                    camera.setParameters(parameters);
                    camera.startPreview();
                    focusAtCenter();
                } catch (Exception e) {
                    exception.printStackTrace();
                    // If the retry also fails, camera is released and becomes null so the null checks
                    // in the other methods skip it.
                    camera.release();
                    this.camera = null;
                }
            }
        }
    }

    public void startPreview() {
        if (null != camera) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (null != camera) {
            camera.stopPreview();
        }
    }

    /**
     * Switches between off and torch. It returns true only when the torch has just been turned on,
     * and returns false when the device reports no flash mode. Any mode other than off, such as
     * auto, is replaced by off.
     */
    public boolean toggleFlash() {
        if (null == camera) {
            return false;
        }
        final Camera.Parameters parameters = camera.getParameters();
        if (null == parameters.getFlashMode()) {
            return false;
        }
        if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            return true;
        }
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        return false;
    }

    public void takePicture() {
        if (null != camera) {
            try {
                camera.takePicture(null, null, pictureCallback);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Returns the widest size whose float width/height ratio equals 16/9 exactly. For example,
     * from 1280x720, 1920x1080 and 1440x1080 it returns 1920x1080, because 1440/1080 is about
     * 1.33. If no size matches, it returns null.
     */
    private Camera.Size chooseAspectPreviewSize(List<Camera.Size> choices) {
        float ratio = 16.0f / 9.0f;
        Camera.Size size = null;
        for (Camera.Size choice : choices) {
            float scale = (float) (choice.width) / choice.height;
            if (scale == ratio) {
                if (size == null) {
                    size = choice;
                } else if (choice.width > size.width) {
                    size = choice;
                }
            }
        }
        return size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the offered size in both directions whatever the spec mode, so the preview fills
        // the space it is given and does not keep the camera's aspect ratio.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }

    private Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);

    OnTouchListener touchListener = new FocusTouchListener(this);

    /**
     * Builds two rectangles with CameraUtils.getFocusRect from the focus view's size, the touch
     * point in screen coordinates and the parent's screen bounds: factor 1 for focus and 1.5 for
     * metering. Each is set at the maximum weight of 1000, only where the device supports that
     * kind of area. The parent must be a RelativeLayout, or the cast throws.
     */
    public void focusOnTouch(MotionEvent event) {
        //转换成Camera坐标
        int[] location = new int[2];
        RelativeLayout parent = (RelativeLayout) getParent();
        parent.getLocationOnScreen(location);
        int focusWidth = focusView.getWidth();
        int focusHeight = focusView.getHeight();
        Rect focusRect = CameraUtils.getFocusRect(focusWidth, focusHeight, 1, event.getRawX(), event.getRawY(),
                location[0], location[0] + parent.getWidth(), location[1], location[1] + parent.getHeight());
        Rect meteringRect = CameraUtils.getFocusRect(focusView.getWidth(), focusView.getHeight(), (float) 1.5,
                event.getRawX(), event.getRawY(), location[0], location[0] + parent.getWidth(),
                location[1], location[1] + parent.getHeight());
        Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<>();
                focusAreas.add(new Camera.Area(focusRect, 1000));
                parameters.setFocusAreas(focusAreas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                List<Camera.Area> meteringAreas = new ArrayList<>();
                meteringAreas.add(new Camera.Area(meteringRect, 1000));
                parameters.setMeteringAreas(meteringAreas);
            }
        } catch (Exception exception) {
            Logger.logException("Exception", "Exception" + exception);
        }
        try {
            camera.setParameters(parameters);
            camera.autoFocus(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Starts autofocus without focus areas and plays the ring animation in the middle of the
     * screen. It is skipped while the ring is still animating, so a running animation is not
     * restarted. The ring is centred using the screen size, so it sits at the centre of this view
     * only when the view fills the screen.
     */
    public void focusAtCenter() {

        if (!focusView.isAnimating()) {
            try {
                camera.autoFocus(this);

                focusView.setX((CameraUtils.getScreenWidth(getContext()) - focusView.getWidth()) / 2);
                focusView.setY((CameraUtils.getScreenHeight(getContext()) - focusView.getHeight()) / 2);
                focusView.startAnimation();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    public void setFocusView(FocusView focusView) {
        this.focusView = focusView;
    }


    /**
     * Receives the JPEG bytes of a taken picture after the preview has stopped; the preview stays
     * stopped until startPreview is called.
     */
    public interface CameraStatusListener {
        void onCameraStopped(byte[] data);
    }

    public void setOnCameraStatusListener(CameraStatusListener listener) {
        this.cameraStatusListener = listener;
    }
}
