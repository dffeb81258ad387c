package com.obdera.talvivel.search.camear;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Focus ring of the camera screen: a square frame that shrinks onto the focus point
 * (startAnimation), then fades out. isAnimating() is true from the start of the shrink until the
 * fade has ended.
 */
public class FocusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ObjectAnimator scaleAnimator;
    /** The fade-out that follows the shrink; made by FocusAnimatorListener on first use. */
    Animator fadeAnimator;
    boolean animating;

    public FocusView(Context context) {
        super(context);
        init();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                getResources().getDisplayMetrics()));
        setAlpha(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }

    /** Shrinks the ring from 1.5 times its size onto the focus point, then fades it out. */
    public void startAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        if (scaleAnimator == null) {
            scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("scaleX", 1.5f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.5f, 1f));
            scaleAnimator.setDuration(300);
            scaleAnimator.addListener(new FocusAnimatorListener(this));
        }
        animating = true;
        scaleAnimator.start();
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Back to the ring's own size. */
    public void reset() {
        setScaleX(1f);
        setScaleY(1f);
    }
}
