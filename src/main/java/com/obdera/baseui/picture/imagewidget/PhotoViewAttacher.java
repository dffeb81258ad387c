/*
 * Drives an ImageView's image matrix from touch gestures. update() fits the drawable into the
 * padded view area in baseMatrix. Pinch, double-tap and drag gestures build up zoom and pan in
 * suppMatrix, where scale 1 means the fitted size. Every change goes through applyMatrix, which
 * first pulls suppMatrix back so the picture stays centred or reaches the view's edges, then
 * composes baseMatrix followed by suppMatrix into drawMatrix and hands it to the view. A change in
 * the view's size calls update(), which discards the zoom.
 */
package com.obdera.baseui.picture.imagewidget;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView: the picture is first fitted into the view, then pinching scales
 * it, a double tap toggles between the fitted size and a middle scale, dragging moves a zoomed
 * picture and a single tap is reported to the {@link OnViewTapListener}.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private static final float MIN_SCALE = 1.0f;
    private static final float DOUBLE_TAP_SCALE = 2.0f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after baseMatrix; update() resets it and keepInBounds corrects it
     * on every apply.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by every getScale call rather than a new array each time.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float maxScale = 3.0f;
    private OnViewTapListener onViewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // Without the MATRIX scale type the view ignores setImageMatrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Replaces any touch listener the view already had.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        // Returning true makes the detector measure the next factor from this
                        // event, so each call passes only the change since the last one and
                        // scaleBy multiplies these changes together.
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // This fires only after the double-tap timeout passes without a second
                        // tap, so a double tap never also reports a view tap.
                        if (onViewTapListener != null) {
                            onViewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Below 2 this zooms to 2, or to maxScale if that is smaller, about the
                        // tap point; at 2 or more it returns to the fitted size.
                        if (getScale() < DOUBLE_TAP_SCALE) {
                            setScale(Math.min(DOUBLE_TAP_SCALE, maxScale), e.getX(), e.getY());
                        } else {
                            setScale(MIN_SCALE, e.getX(), e.getY());
                        }
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        // dx and dy are the finger's movement since the last scroll event with the
                        // sign reversed, so translating by their negatives makes the picture
                        // follow the finger; this is skipped during a pinch so the two gestures
                        // don't both move it.
                        if (!scaleDetector.isInProgress()) {
                            suppMatrix.postTranslate(-dx, -dy);
                            applyMatrix();
                        }
                        return true;
                    }
                });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public float getScale() {
        // Length of the matrix's first column, which for pure scale and translate is the
        // horizontal scale relative to the fitted picture.
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Zooms to the given scale (1 = fitted) about the centre of the view. */
    public void setScale(float scale) {
        setScale(scale, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
    }

    public void setScale(float scale, float focusX, float focusY) {
        // Clamped here and again in scaleBy; at scale 1.5, setScale(2) passes a factor of 2 / 1.5
        // ≈ 1.33, which scaleBy turns back into a target of 2.
        float target = Math.max(MIN_SCALE, Math.min(maxScale, scale));
        scaleBy(target / getScale(), focusX, focusY);
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // The product is clamped to [1, maxScale] and only the ratio that reaches it is posted;
        // with maxScale 3 at scale 2.5, a factor of 1.5 scales by 1.2 instead.
        float target = Math.max(MIN_SCALE, Math.min(maxScale, scale * factor));
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /** Refits the picture after the drawable or the view size changed; the zoom is reset. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        // The fit uses the area inside the padding.
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Both are reset, so without a usable drawable or view size, baseMatrix stays the identity
        // and the zoom is gone.
        baseMatrix.reset();
        suppMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            // CENTER keeps the aspect ratio: a 2000×1000 drawable in a 1000×1000 area becomes
            // 1000×500 with its top at 250.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // Runs before composing, so its correction lands in suppMatrix and carries into later
        // gestures.
        keepInBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /** A picture smaller than the view stays centred; a larger one leaves no gap at its edges. */
    private void keepInBounds() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        // Bounds are checked against the whole view, not the padded area that baseMatrix fits
        // into.
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        float width = imageView.getWidth();
        float height = imageView.getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= width) {
            // In a 1000-wide view, a 600-wide picture at left 100 gets dx = 200 − 100 = 100, which
            // puts its left edge at 200.
            dx = (width - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event; returning true consumes it, so the ImageView's own click
        // handling never runs.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes refit, because update() throws away the current zoom; a move without
        // resizing keeps it.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
