/*
 * Draws the overlay that sits over the camera preview. The framing rectangle comes from the
 * CameraManager on every draw. Outside it, the view draws a translucent mask and a hint line above
 * the frame. Inside it, the view draws either a result bitmap or a white border, four corner
 * brackets and a scan line that steps down the frame. While no result bitmap is set, each onDraw
 * schedules another redraw of the frame area 30 ms later, and that chain drives the animation.
 * setCameraManager must be called before the first draw, and drawViewfinder clears any result
 * bitmap so the scanning look comes back.
 */
package com.obdera.basemodule.scan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.obdera.framework.log.Logger;
import com.google.zxing.ResultPoint;

import resources.DrawableRes;
import resources.scan.camera.CameraManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the scan line
 * animation.
 */
public final class ViewfinderView extends View {

	/**
	 * Read at the start of every onDraw with no null check on the manager itself, so it must be
	 * set through setCameraManager before the view is first laid out and drawn.
	 */
	private CameraManager cameraManager;
	private Paint framePaint;
	/**
	 * Length in pixels of each arm of the corner brackets, fixed at 25 dp in the constructor.
	 */
	private int cornerLength;
	private String hintText = "请将二维码放入框中";
	private Paint textPaint;
	private Paint smallTextPaint;
	/**
	 * Static, so it is shared by every instance and overwritten by each constructor with that
	 * context's display density; it converts the dp sizes used here into pixels.
	 */
	private static float density;
	/**
	 * Top edge of the scan line in view pixels; seeded from frame.top on the first successful draw
	 * and then advanced by onDraw.
	 */
	private int scanLineY;
	private int frameBottom;
	private Rect scanLineRect;
	/**
	 * ARGB values whose high byte is the alpha. maskColor darkens the area outside the frame while
	 * scanning, and resultColor replaces it whenever resultBitmap is non-null.
	 */
	private final int maskColor = 0xe0000000;
	private final int resultColor = 0xb0000000;
	private final int laserColor = 0xc0ffff00;
	private Bitmap resultBitmap;
	
	private Collection<ResultPoint> possibleResultPoints;
	private Collection<ResultPoint> lastPossibleResultPoints;

	/**
	 * Becomes true on the first draw that gets a non-null frame, so the scan line is seeded only
	 * once; later changes to the frame do not reset scanLineY.
	 */
	boolean frameInitialized;

	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		possibleResultPoints = new ArrayList<ResultPoint>(5);
		lastPossibleResultPoints = null;

		// initialize our density variable
		density = context.getResources().getDisplayMetrics().density;
		// At density 2.0 this gives 50 px arms, and the text sizes below become 32 px and 28 px.
		cornerLength = (int) (25f * density);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(16f * density);
		textPaint.setColor(Color.WHITE);

		smallTextPaint = new Paint();
		smallTextPaint.setAntiAlias(true);
		smallTextPaint.setTextSize(14f * density);
		smallTextPaint.setColor(Color.WHITE);

		scanLineRect = new Rect();
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	@Override
	public void onDraw(Canvas canvas) {
		Rect frame = cameraManager.getFramingRect();
		if (frame == null) {
			Logger.warn("ViewfinderView", "frame == null");
			return;
		}

		// Without this guard, scanLineY would be reset to frame.top on every draw and the line
		// would never move.
		if (!frameInitialized) {
			frameInitialized = true;
			scanLineY = frame.top;
			frameBottom = frame.bottom;
		}

		int width = canvas.getWidth();
		int height = canvas.getHeight();

		// Draw the exterior (i.e. outside the framing rect) darkened
		framePaint.setColor(resultBitmap != null ? resultColor : maskColor);
		// The four rectangles cover the areas above, left of, right of and below the frame. The +1
		// offsets treat frame.right and frame.bottom as inside the frame, so those edges are not
		// masked.
		canvas.drawRect(0, 0, width, frame.top, framePaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, framePaint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
				framePaint);
		canvas.drawRect(0, frame.bottom + 1, width, height, framePaint);

		// draw the hint text
		float x = (width - textPaint.measureText(hintText)) / 2;
		// The hint is centred horizontally by its measured width, and its baseline sits 35 dp
		// above the frame top; at density 2.0 with frame.top 300, that puts it at y = 230.
		float y = frame.top - (int) (35 * density);
		canvas.drawText(hintText, x, y, textPaint);
		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			framePaint.setAlpha(255);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, framePaint);
		} else {
			// Draw a two pixel solid white border inside the framing rect
			framePaint.setColor(Color.WHITE);
			canvas.drawRect(frame.left, frame.top, frame.right + 1,
					frame.top + 2, framePaint);
			canvas.drawRect(frame.left, frame.top + 2, frame.left + 2,
					frame.bottom - 1, framePaint);
			canvas.drawRect(frame.right - 1, frame.top, frame.right + 1,
					frame.bottom - 1, framePaint);
			canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1,
					frame.bottom + 1, framePaint);

			// Draw the framing rect corner UI elements
			framePaint.setColor(Color.parseColor("#0099ff"));

			framePaint.setAntiAlias(true);

			// 左上角
			canvas.drawRect(frame.left - 5 + 2,frame.top - 5 + 2,
			frame.left + cornerLength - 5 + 2, frame.top + 2,
			framePaint);
			canvas.drawRect(frame.left - 5 + 2, frame.top - 5 + 2,
			frame.left + 2, frame.top + cornerLength - 5 + 2,
			framePaint);
			// 右上角
			canvas.drawRect(frame.right - cornerLength + 5 - 2, frame.top - 5 + 2,
			frame.right + 5 - 2, frame.top + 2,
			framePaint);
			canvas.drawRect(frame.right - 2, frame.top - 5 + 2,
			frame.right + 5 - 2, frame.top + cornerLength - 5 + 2,
			framePaint);
			// 左下角
			canvas.drawRect(frame.left - 5 + 2, frame.bottom - 2,
			frame.left + cornerLength - 5 + 2, frame.bottom + 5 - 2,
			framePaint);
			canvas.drawRect(frame.left - 5 + 2, frame.bottom - cornerLength + 5 - 2,
			frame.left + 2, frame.bottom + 5 - 2,
			framePaint);
			// 右下角
			canvas.drawRect(frame.right - cornerLength + 5 - 2, frame.bottom - 2,
			frame.right + 5 - 2, frame.bottom + 5 - 2,
			framePaint);
			canvas.drawRect(frame.right - 2, frame.bottom - cornerLength + 5 - 2,
			frame.right + 5 - 2, frame.bottom + 5 - 2,
			framePaint);

			// Move the scan line down through the frame and draw it
			int movestep = 5;
			// The line moves 5 px per draw and wraps to frame.top once it reaches frame.bottom.
			// With top 100 and bottom 400, it wraps after 60 draws, which is at least 1.8 s at the
			// 30 ms interval.
			scanLineY += movestep;
			if (scanLineY >= frame.bottom) {
				scanLineY = frame.top;
			}
			scanLineRect.left = frame.left;
			scanLineRect.right = frame.right;
			scanLineRect.top = scanLineY;
			// The scan line bitmap is stretched into a frame-wide band 18 px tall, starting at
			// scanLineY.
			scanLineRect.bottom = scanLineY + 18;
			Bitmap bitmap = ((BitmapDrawable) (this.getResources()
					.getDrawable(DrawableRes.qr_scan_line))).getBitmap();
			canvas.drawBitmap(bitmap, null, scanLineRect, framePaint);
			// Only the frame area is invalidated, 30 ms later. The animation continues only while
			// this branch runs, so it stops once a result bitmap is present.
			postInvalidateDelayed(30, frame.left, frame.top, frame.right, frame.bottom);
		}
	}

	/**
	 * Clears the result bitmap first and recycles it afterwards, so onDraw goes back to the mask
	 * colour and the animated frame. invalidate restarts the redraw chain.
	 */
	public void drawViewfinder() {
		Bitmap resultBitmap = this.resultBitmap;
		this.resultBitmap = null;
		if (resultBitmap != null) {
			resultBitmap.recycle();
		}
		invalidate();
	}

	/**
	 * Adds a possible result point to this view.
	 * 
	 * @param point
	 *            The point to add.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		// Points are only added to the collection here; nothing in this class draws or clears
		// them.
		possibleResultPoints.add(point);
	}

	public ViewfinderView(Context context) {
		this(context, null);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

}
