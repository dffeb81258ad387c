/*
 * Shows a bitmap scaled to fit and centred in the view, shades the area outside a crop frame, and
 * lets a one-finger drag move that frame without resizing it. layoutImage works out both
 * rectangles in view pixels: imageRect is where the picture is drawn, and cropRect starts inside
 * it. Every setter that changes the picture or the ratio, and every size change, runs layoutImage
 * again, so the frame goes back to its starting place. onTouchEvent shifts cropRect, and onDraw
 * paints from both rectangles. getCroppedImage maps cropRect back to bitmap pixels with the
 * fitting scale.
 */
package com.obdera.talvivel.user.widget.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop frame on it. The frame can be dragged; with a
 * fixed aspect ratio it keeps that ratio and starts as the largest such frame in the picture.
 * getCroppedImage cuts the framed part out of the picture at its own resolution.
 */
public class CustomCropImageView extends View {

    /**
     * The picture that is drawn and cropped; rotateImage swaps it for a rotated copy, and null
     * means nothing is drawn or cropped.
     */
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    /** 0 off, 1 while touched, 2 always. */
    private int guidelines;
    private boolean touching;

    /**
     * Both rectangles are in view coordinates; cropRect is empty until layoutImage first runs with
     * a picture and a non-zero view size.
     */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /**
     * The finger position at the previous touch event, so each move applies only the distance
     * since that event.
     */
    private float lastX, lastY;

    public CustomCropImageView(Context context) {
        this(context, null);
    }

    public CustomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3f);
        // Partly transparent black, so the picture stays visible but dimmed outside the frame.
        shadePaint.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    /**
     * Turns the picture by degrees (clockwise) and fits the frame again.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The copy is made with the rotation applied, so at 90 or 270 degrees the width and height
        // swap; the next line fits the new shape again.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        layoutImage();
        invalidate();
    }

    /**
     * Sets the ratio width : height the frame keeps when the ratio is fixed.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // The ratio is later worked out as aspectRatioX / aspectRatioY, so a zero or negative
        // value would give a divide by zero or a flipped frame.
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        // This runs even when the ratio is not fixed, which puts the frame back to cover the whole
        // picture.
        layoutImage();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        layoutImage();
        invalidate();
    }

    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * The framed part of the picture, or null without a picture.
     */
    public Bitmap getCroppedImage() {
        // Before the first layout imageRect has zero width, and the scale below would divide by
        // it.
        if (bitmap == null || imageRect.width() <= 0 || imageRect.height() <= 0) {
            return null;
        }
        // The fit keeps the picture's shape, so one factor serves both axes: a 2000x1000 bitmap in
        // a 1000x1000 view is drawn 1000 wide, giving scale 2.
        float scale = bitmap.getWidth() / imageRect.width();
        // Rounding can push a value one pixel past the edge, so x and y are clamped into the
        // bitmap. With the 1:1 frame from layoutImage's example, x = round(250*2) = 500 and y = 0.
        int x = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        // The width and height are at least 1, which createBitmap needs, and at most the pixels
        // left after x or y. In the example this gives w = h = 1000.
        int w = clamp(Math.round(cropRect.width() * scale), 1, bitmap.getWidth() - x);
        int h = clamp(Math.round(cropRect.height() * scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This is the first point where getWidth and getHeight are non-zero, so a picture set
        // earlier gets laid out here.
        layoutImage();
    }

    /** Fits the picture into the view, centred, and puts the frame on it. */
    private void layoutImage() {
        // Without a picture or a size there is nothing to fit; a later onSizeChanged or setter
        // runs this again.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller factor makes the whole picture fit: 2000x1000 in 1000x1000 gives min(0.5, 1)
        // = 0.5, so it is drawn 1000x500 at (0, 250, 1000, 750).
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        if (fixedAspectRatio) {
            // The frame first tries the full image width. If the height that gives is too tall, it
            // takes the full height and narrows the width. For 1:1 on the 1000x500 image, ch =
            // 1000 > 500, so the frame is 500x500 at (250, 250, 750, 750).
            float ratio = (float) aspectRatioX / aspectRatioY;
            float cw = imageRect.width();
            float ch = cw / ratio;
            if (ch > imageRect.height()) {
                ch = imageRect.height();
                cw = ch * ratio;
            }
            cropRect.set(imageRect.centerX() - cw / 2f, imageRect.centerY() - ch / 2f,
                    imageRect.centerX() + cw / 2f, imageRect.centerY() + ch / 2f);
        } else {
            // With a free ratio the frame starts on the picture's exact bounds.
            cropRect.set(imageRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // The top and bottom bands span the image width, and the side bands span only the frame
        // height, so the four shaded rectangles never overlap or darken a corner twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, framePaint);
        // At i = 1 and 2 the lines fall at one and two thirds of the frame, splitting it into a
        // 3x3 grid.
        if (guidelines == 2 || (guidelines == 1 && touching)) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3f;
                float y = cropRect.top + cropRect.height() * i / 3f;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, framePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // The shift is clamped so the frame stays inside the picture. With the frame at
                // left 250 and the image at left 0, dx can go no lower than -250; it can go no
                // higher than the gap on the right.
                dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
                dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
                cropRect.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                // Every other action, such as lift or cancel, ends the touch, so guidelines in
                // mode 1 disappear on the next draw.
                touching = false;
                break;
        }
        invalidate();
        // Returning true for the down event makes the view keep receiving the move events of that
        // gesture.
        return true;
    }
}
