/*
 * Draws a spinning record for the audio player: a fixed background image, a disc image scaled to
 * three quarters of the screen width, and a round cover image centered on the disc that turns with
 * it. Bitmaps and two short animators are prepared in the constructor, and onLayout recomputes
 * where each image sits and the pivot they rotate around. startRotation and stopRotation switch
 * the spinning flag and post or remove MusicRotateTask on the view's Handler, and that task
 * advances rotationAngle and calls invalidate. rotationAngle, spinning, rotateSpeed and handler
 * are package-private because that task reads and changes them.
 */
package com.obdera.talvivel.course.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.obdera.framework.util.DensityUtil;
import com.obdera.talvivel.course.util.BitmapUtils;
import com.talrivel.talvivel.R;

/**
 * 本地音频播放界面
 */
public class MusicCircleView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Delay in milliseconds between one-degree steps; at the default 3, a full turn takes at least
     * 360 × 3 = 1080 ms.
     */
    long rotateSpeed = 3;
    /**
     * Bound to the Looper of the thread that constructs the view, so the view must be built on a
     * thread that has one, normally the main thread.
     */
    Handler handler = new Handler();
    private Bitmap backgroundBitmap;    // 底部背景图片
    private Bitmap discBitmap;          // 旋转的CD图片
    private Bitmap coverBitmap;         // 小的专辑图片，会做同步绕背景图片旋转
    /**
     * Size of the first cover bitmap; setCoverBitmap cuts every later cover to this size minus 5
     * dp.
     */
    private int baseCoverWidth;
    private int baseCoverHeight;
    private Matrix discMatrix = new Matrix();
    private Matrix coverMatrix = new Matrix();
    private Matrix backgroundMatrix = new Matrix();
    /**
     * Degrees, kept from 0 to 359 by MusicRotateTask; disc and cover share it so they turn
     * together.
     */
    float rotationAngle = 0;
    boolean spinning = false;
    private float animatedValue = 0;
    private Point discOffset = new Point();
    private Point coverOffset = new Point();
    private Point backgroundOffset = new Point();
    private Point pivot = new Point();
    private Point coverPivot = new Point();
    private Point coverTopOffset = new Point();
    private Runnable rotateTask = new MusicRotateTask(this);
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    private int edgeMargin;

    public MusicCircleView(Context context) {
        this(context, null);
    }

    public MusicCircleView(Context context, AttributeSet att) {
        this(context, att, 0);
    }

    public MusicCircleView(Context context, AttributeSet att, int defaultStyle) {
        super(context, att, defaultStyle);
        initBitmapsAndAnimators();
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public Bitmap getRoundMap() {
        Bitmap resource = BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.ypqp_xz_bg2);

        /**
         * 获取圆角图片
         */
        return BitmapUtils.getRoundBitmap(resource);

    }

    private void initBitmapsAndAnimators() {
        discBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ypqp_xz_bg1);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ypqp_bg);

        // The disc becomes a square of 0.75 × screen width; on a 1080-pixel-wide screen that is
        // 810 × 810.
        discBitmap = BitmapUtils.getCircleBitmap(discBitmap, (int) (0.75 * getScreenWidth()), (int) (0.75 * getScreenWidth()));
        coverBitmap = getRoundMap();
        baseCoverWidth = coverBitmap.getWidth();
        baseCoverHeight = coverBitmap.getHeight();

        edgeMargin = dpToPx(1);
        // Both animators run for 300 ms between 0 and -25 in opposite directions and report each
        // frame to onAnimationUpdate.
        showAnimator = ValueAnimator.ofFloat(-25, 0);
        showAnimator.setDuration(300);
        showAnimator.addUpdateListener(this);

        hideAnimator = ValueAnimator.ofFloat(0, -25);
        hideAnimator.setDuration(300);
        hideAnimator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Keeps the current animated value and requests a redraw on every frame.
        animatedValue = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions depend on the view width, so they are recomputed on every layout pass, before
        // the first draw.
        updatePositions();
    }

    private void updatePositions() {
        // Disc centered horizontally with its top 100 pixels down; for width 1080 and an 810-pixel
        // disc, x is 135 and the pivot lands at (540, 505).
        discOffset.x = (getWidth() - discBitmap.getWidth()) / 2;
        discOffset.y = 100;

        coverOffset.x = (getWidth() - coverBitmap.getWidth()) / 2;
        // Cover centered inside the disc: with a 300-pixel cover and an 810-pixel disc, y is 100 +
        // 255 = 355.
        coverOffset.y = 100 + (discBitmap.getHeight() - coverBitmap.getHeight()) / 2;

        backgroundOffset.x = 0;
        backgroundOffset.y = 100;

        pivot.x = getWidth() / 2;
        pivot.y = 100 + discBitmap.getHeight() / 2;

        coverPivot.x = pivot.x;
        coverPivot.y = pivot.y;

        coverTopOffset.x = pivot.x;
        coverTopOffset.y = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        backgroundMatrix.setTranslate(backgroundOffset.x, backgroundOffset.y);
        canvas.drawBitmap(backgroundBitmap, backgroundMatrix, null);

	/*
	 * 以盘心为旋转中心
	 */
        discMatrix.setRotate(rotationAngle, pivot.x, pivot.y);
        // preTranslate applies the translation before the rotation, so the bitmap is first moved
        // to its offset and then turned about the disc center; setRotate resets the matrix each
        // frame so angles do not pile up.
        discMatrix.preTranslate(discOffset.x, discOffset.y);
        canvas.drawBitmap(discBitmap, discMatrix, null);

        coverMatrix.setRotate(rotationAngle, coverPivot.x, coverPivot.y);
        coverMatrix.preTranslate(coverOffset.x, coverOffset.y);
        canvas.drawBitmap(coverBitmap, coverMatrix, null);
    }

    private int dpToPx(float dp) {
        Resources r = getContext().getResources();

        // Adding 0.5 before the int cast rounds to nearest: 1 dp at density 1.5 gives 2.0, so 2
        // pixels; at density 3 it gives 3.5, truncated to 3.
        int px = (int) (dp * r.getDisplayMetrics().density + 0.5f);

        return px;
    }

    /**
     * 设置专辑图片做底部旋转盘部分的中心部分显示
     *
     * @param coverBitmapNew
     */
    public void setCoverBitmap(Bitmap coverBitmapNew) {
        Bitmap bitmap = coverBitmapNew;
        // The new cover is cut to a circle 5 dp smaller than the first cover, then rounded; the
        // angle restarts at 0 so it is drawn upright.
        bitmap = BitmapUtils.getCircleBitmap(bitmap, baseCoverWidth - DensityUtil.dip2px(5), baseCoverHeight - DensityUtil.dip2px(5));
        this.coverBitmap = BitmapUtils.getRoundBitmap(bitmap);
        rotationAngle = 0;
        invalidate();
    }

    /**
     * 开始旋转
     */
    public void startRotation() {
        // A second call while spinning returns here, so the task is not posted twice.
        if (spinning) {
            return;
        }
        spinning = true;
        handler.post(rotateTask);
        showAnimator.start();
    }

    public void setRotateSpeed(long rotateSpeed) {
        this.rotateSpeed = rotateSpeed;
    }

    public void stopRotation() {
        if (!spinning) {
            return;
        }
        spinning = false;
        // Removing the callbacks ends the self-reposting loop; the angle stays where it stopped.
        handler.removeCallbacks(rotateTask);
        hideAnimator.start();
    }
}
