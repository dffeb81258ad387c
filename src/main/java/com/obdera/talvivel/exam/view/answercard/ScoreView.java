/*
 * Draws a circular score gauge: a 280-degree background arc starting at 130 degrees, a progress
 * arc filling the same share of that sweep as the current percent, nine tick marks and three
 * centred lines of text. setPercent animates currentPercent through the two listener classes,
 * which write these package-private fields and invalidate. onSizeChanged must run before drawing,
 * because it records the size and builds arcRect. onDraw draws with the origin moved to the view
 * centre. scoreText is measured with length(), so setScoreTexts needs a score string before the
 * first draw.
 */
package com.obdera.talvivel.exam.view.answercard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.obdera.talvivel.exam.utils.DimensionUtils;
import com.talrivel.talvivel.R;

/**
 * 评分控件
 */

public class ScoreView extends View{
    private Paint bgArcPaint;
    private Paint progressArcPaint;
    private Paint tickPaint;
    private Paint textPaint;
    private String topText;
    private String scoreText;
    private String bottomText;
    //圆弧绘制区域
    private RectF arcRect;
    //圆弧的内边距
    private int arcPadding = 30;
    //进度条宽度
    private int progressStrokeWidth;
    //起始角度
    private int startAngle = 130;
    //圆弧角度
    private int sweepAngle = 280;
    //View实际宽高
    private int viewWidth;
    private int viewHeight;
    //当前进度
    float currentPercent;
    //进度条目标，用于实现动画
    float targetPercent = 0;
    private ValueAnimator animator;
    private Context context;

    public ScoreView(Context context) {
        super(context);
        initView(context);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Stored before initPaints, because setProgressStroke there converts dp to px with this
        // context.
        this.context = context;
        initLayout();
        initPaints();
    }

    private void initLayout() {
    }

    private void initPaints() {
        //圆弧背景
        bgArcPaint = new Paint();
        bgArcPaint.setAntiAlias(true);
        // progressStrokeWidth is still 0 at this point; the setProgressStroke(10) call below
        // overwrites the width on both arc paints.
        bgArcPaint.setStrokeWidth(progressStrokeWidth);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        //设置画笔笔触为圆头
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
        bgArcPaint.setColor(getResources().getColor(R.color.color_dbeaff_45));
        bgArcPaint.setDither(true);

        //圆弧进度条
        progressArcPaint = new Paint();
        progressArcPaint.setAntiAlias(true);
        progressArcPaint.setStrokeWidth(progressStrokeWidth);
        progressArcPaint.setStyle(Paint.Style.STROKE);
        //设置画笔笔触为圆头
        progressArcPaint.setStrokeCap(Paint.Cap.ROUND);
        progressArcPaint.setColor(getResources().getColor(R.color.color_dbeaff));
        progressArcPaint.setDither(true);

        //画刻度线
        setProgressStroke(10);
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(getResources().getColor(R.color.common_text_white_color));
        tickPaint.setStrokeWidth(8);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setDither(true);

        //写文字
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.common_text_white_color));
        textPaint.setStrokeWidth(5);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The rectangle is centre-relative because onDraw translates the canvas to the centre. With a
     * 600 x 600 view, no padding and arcPadding 30, it spans -270 to 270 on both axes.
     */
    private void updateArcRect() {
        //计算弧形的范围
        //注意：由于知道是个圆，所以偷懒这里只用的宽度
        arcRect = new RectF(
                -viewWidth / 2 + arcPadding + getPaddingLeft(),
                getPaddingTop() - viewHeight / 2 + arcPadding,
                viewWidth / 2 - getPaddingRight() - arcPadding,
                viewWidth / 2 - getPaddingBottom() - arcPadding);
    }

    /**
     * 对更新进行动画处理
     *
     * @param targetPercent 目标值
     */
    private void setAnimator(float targetPercent) {
        // Cancelling fires the end listener, which sets targetPercent to the old target, so the
        // new run starts from that value.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        //动画时间时长计算
        long duration = (long) Math.abs(targetPercent - this.targetPercent) * 20;

        // Starts from the last stored target, not from the currently drawn percent.
        animator = ValueAnimator.ofFloat(this.targetPercent, targetPercent).setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ScoreAnimatorUpdateListener(this));
        animator.addListener(new ScoreAnimatorEndListener(this, targetPercent));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //进度值
        float percentNow = currentPercent / 100;
        //将画布坐标原点移到中心位置
        canvas.translate(viewWidth / 2, viewHeight / 2);
        drawProgressArc(canvas, percentNow);
        drawTicks(canvas);
        drawScoreText(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
        updateArcRect();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        //直接显示目标进度
        currentPercent = targetPercent;
    }

    /**
     * 更新百分比
     *
     * @param percent 百分比[0-100]
     */
    public void setPercent(float percent) {
        setAnimator(percent);
    }

    /**
     * 设置进度条线宽度
     *
     * @param strokeWidth 线宽
     */
    public void setProgressStroke(int strokeWidth) {
        progressStrokeWidth = DimensionUtils.dpToPx(strokeWidth, context);
        progressArcPaint.setStrokeWidth(progressStrokeWidth);
        bgArcPaint.setStrokeWidth(progressStrokeWidth);
        invalidate();
    }

    private void drawProgressArc(Canvas canvas, float percentNow) {
        //画背景弧形
        //这里传入 startAngle和绘制sweepAngle的弧度
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgArcPaint);
        //画进度弧形
        //这里传入 startAngle和根据百分比转换过后角度: 乘上百分比，算出进度条角度
        if (percentNow > 1.0) {
            percentNow = 1.0f;
        }
        // A zero or negative fraction draws no progress arc, only the background.
        if (percentNow <= 0) {
            return;
        }
        canvas.drawArc(arcRect, startAngle, percentNow * sweepAngle, false, progressArcPaint);
    }

    /**
     * 画背景白色的刻度线
     *
     * @param canvas canvas
     */
    private void drawTicks(Canvas canvas) {
        canvas.save();
        //旋转角度为要画刻度相对于正上方向的角度
        canvas.rotate(-(180 - startAngle + 90), 0, 0);

        //刻度线内侧边到中心的距离
        int progressInnerCircleR = -viewHeight / 2 + arcPadding + progressStrokeWidth;

        //每份的角度
        float itemAngle = sweepAngle / 8f;

        // Nine ticks over eight 35-degree steps put one tick at each end: from 130 to 130 + 280 =
        // 410 degrees.
        for (int i = 0; i < 9; i++) {
            canvas.save();
            canvas.rotate(i * itemAngle, 0, 0);
            canvas.drawLine(0, progressInnerCircleR + 5, 0, progressInnerCircleR + 25, tickPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    /**
     * 设置各种文字
     *
     * @param top    顶部文字
     * @param score  得分
     * @param bottom 底部文字
     */
    public void setScoreTexts(String top, String score, String bottom) {
        this.topText = top;
        this.scoreText = score;
        this.bottomText = bottom;
        invalidate();
    }

    /**
     * 绘制上中下的字体
     *
     * @param canvas canvas
     */
    private void drawScoreText(Canvas canvas) {
        // Draws the top and bottom texts at 12 dp, the score at 50 dp centred on the origin, and a
        // unit character to the right of the score.
        textPaint.setStrokeWidth(0);
        textPaint.setTextSize(DimensionUtils.dpToPx(12, context));
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int y = viewHeight / 2 - progressStrokeWidth * 4;
        //绘制顶部文字
        float baseline = (metrics.bottom - metrics.top) / 2 - metrics.bottom - y;
        canvas.drawText(topText, 0, baseline, textPaint);

        textPaint.setTextSize(DimensionUtils.dpToPx(50, context));
        textPaint.setStrokeWidth(0);
        Rect rect = new Rect();
        textPaint.getTextBounds(scoreText,0,scoreText.length(),rect);
        metrics = textPaint.getFontMetricsInt();
        //绘制得分
        baseline = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
        canvas.drawText(scoreText, 0, baseline, textPaint);

        // Half the measured score width; since the score is centre-aligned, w + 24 places the unit
        // 24 px past its right edge, on the same baseline.
        int w = (rect.right - rect.left) / 2;
        textPaint.setTextSize(DimensionUtils.dpToPx(12, context));
        canvas.drawText("分",w+24,baseline,textPaint);

        textPaint.setTextSize(DimensionUtils.dpToPx(12, context));
        textPaint.setStrokeWidth(0);
        metrics = textPaint.getFontMetricsInt();
        y = viewHeight / 2 - progressStrokeWidth * 2;
        //绘制底部文字
        baseline = (metrics.bottom - metrics.top) / 2 - metrics.bottom + y;
        canvas.drawText(bottomText, 0, baseline, textPaint);
    }
}
