/*
 * Draws a radar chart with one spoke per ElementBean, a label at each spoke's tip, and a
 * translucent polygon whose corners sit along the spokes at value/100 of the radius. Style comes
 * from XML attributes, read once in the constructor into paints. setData fixes the angle between
 * spokes and onSizeChanged fixes the centre and radius; onDraw uses both. Spoke i points at angle
 * i*angleStep from the positive x axis and turns clockwise on screen, because y grows downward.
 */
package com.obdera.talvivel.questionbank.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.obdera.talvivel.questionbank.model.entity.ElementBean;
import com.talrivel.talvivel.R;


import java.util.ArrayList;
import java.util.List;

public class RadarView extends View {
  private Paint linePaint;
  private TextPaint textPaint;
  private Paint pointPaint;
  private Paint areaPaint;
  private List<ElementBean> elements = new ArrayList<>();
  private int centerX;
  private int centerY;
  private int gridStep;
  private int radius = -1;
  /**
   * Radius as given in XML, kept unchanged so that measuring and resizing start from it; -1 means
   * none was set.
   */
  private int attrRadius = -1;
  /**
   * Radians between neighbouring spokes; stays 0 until setData is called.
   */
  private float angleStep;
  private int lineColor;
  private int lineWidth;
  private int textColor;
  private int textSize;
  private int fillColor;
  private int pointRadius;
  private int areaColor;

  public RadarView(Context context) {
    this(context, null);
  }

  public RadarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadarView);
    this.radius = (int) a.getDimension(R.styleable.RadarView_radius, -1);
    this.attrRadius = this.radius;
    this.lineColor = a.getColor(
      R.styleable.RadarView_lineColor,
      getResources().getColor(R.color.color_1283fe)
    );
    this.lineWidth = (int) a.getDimension(R.styleable.RadarView_lineWidth, 1);
    this.textColor = a.getColor(
      R.styleable.RadarView_textColor,
      getResources().getColor(R.color.colorPrimary)
    );
    this.textSize = (int) a.getDimension(R.styleable.RadarView_textSize, 15);
    this.fillColor = a.getColor(
      R.styleable.RadarView_fillColor,
      getResources().getColor(R.color.colorPrimary)
    );
    pointRadius = (int) a.getDimension(R.styleable.RadarView_pointRadius, 1);
    areaColor = a.getColor(
      R.styleable.RadarView_areaColor,
      getResources().getColor(R.color.color_D0E6FF)
    );
    a.recycle();

    initPaints();
  }

  private void initPaints() {
    linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setColor(this.lineColor);
    linePaint.setStrokeWidth(this.lineWidth);
    textPaint = new TextPaint();
    textPaint.setColor(this.textColor);
    textPaint.setTextSize(this.textSize);
    pointPaint = new Paint();
    pointPaint.setStyle(Paint.Style.FILL);
    pointPaint.setColor(this.fillColor);

    areaPaint = new Paint();
    areaPaint.setAntiAlias(true);
    areaPaint.setColor(this.areaColor);
    areaPaint.setStyle(Paint.Style.FILL_AND_STROKE);
  }

  public void setData(List<ElementBean> elements) {
    if (null == elements) {
      throw new IllegalArgumentException("data can't be null");
    }
    this.elements = elements;
    // A full circle divided by the element count: 5 elements give 2π/5 ≈ 1.257 rad (72°). An empty
    // list gives Infinity, but then no drawing loop runs.
    this.angleStep = (float) (2 * Math.PI / this.elements.size());
    // postInvalidate, unlike invalidate, may be called from a non-UI thread.
    postInvalidate();
  }

  private void drawSpokes(Canvas canvas) {
    Path path = new Path();
    int size = elements.size();
    for (int i = 0; i < size; i++) {
      // 重置路径
      path.reset();
      // 移动到圆心
      path.moveTo(centerX, centerY);
      // 连接到半径顶点坐标
      path.lineTo(centerX + (float) (radius * Math.cos(i * angleStep)), centerY + (float) (radius * Math.sin(i * angleStep)));
      // 绘制路径到画布
      canvas.drawPath(path, linePaint);
    }
  }

  private void drawDataArea(Canvas canvas) {
    int size = elements.size();
    Path areaPath = new Path();

    Paint mAreaPaint = new Paint();
    mAreaPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    mAreaPaint.setColor(areaColor);
    areaPath.reset();
    for (int i = 0; i < size; i++) {
      ElementBean bean = elements.get(i);

      // Value v maps to the fraction v/100 of the radius, so 100 reaches the rim and 50 sits
      // halfway. Values above 100 land outside the rim.
      float a = bean.getValue() / 100f;
      // Element 0 lies at angle 0, where cos is 1 and sin is 0. Its point is therefore computed
      // directly on the horizontal centre line.
      if (i == 0) {
        float startX = centerX + radius * a;
        float startY = centerY;
        areaPath.moveTo(startX, startY);
        canvas.drawCircle(startX, startY, pointRadius, pointPaint);
      } else {
        float x1 = centerX + (float) (radius * a * Math.cos(angleStep * i));
        float y1 = centerY + (float) (radius * a * Math.sin(angleStep * i));
        areaPath.lineTo(x1, y1);
        canvas.drawCircle(x1, y1, pointRadius, pointPaint);
      }
    }
    areaPath.close();
    // The polygon is drawn twice with the shared areaPaint: first as an outline, then filled at
    // alpha 128. The alpha stays on the paint, so outlines in later passes are half transparent
    // too. The value dots drawn above end up under the fill.
    areaPaint.setStyle(Paint.Style.STROKE);
    canvas.drawPath(areaPath, areaPaint);
    areaPaint.setAlpha(128);
    areaPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    canvas.drawPath(areaPath, areaPaint);
  }

  private void drawLabels(Canvas canvas) {
    int size = elements.size();
    for (int i = 0; i < size; i++) {
      ElementBean bean = elements.get(i);
      // Tips are rounded to whole pixels so the comparisons below can catch a tip lying exactly on
      // a centre line.
      int x1 = (int) Math.rint(centerX + (float) (radius * Math.cos(angleStep * i)));
      int y1 = (int) Math.rint(centerY + (float) (radius * Math.sin(angleStep * i)));
      Rect bounds = new Rect();
      textPaint.getTextBounds(bean.getTitle(), 0, bean.getTitle().length(), bounds);
      // Labels are centred horizontally on their tip. In the upper half they sit above it; in the
      // lower half they sit below it, shifted by the text height because drawText takes the
      // baseline. A tip level with the centre gets its label to the right on the right side and to
      // the left on the left side. A tip straight above or below the centre falls into the else
      // branch and is handled the same way.
      if (x1 > centerX) {
        if (y1 < centerY) {
          canvas.drawText(bean.getTitle(), x1 - (bounds.width() >> 1), y1 - 5, textPaint);
        } else if (y1 > centerY) {
          canvas.drawText(bean.getTitle(), x1 - (bounds.width() >> 1), y1 + 5 + bounds.height(), textPaint);
        } else {
          if (y1 > centerY - 1 && y1 < centerY + 1) {
            canvas.drawText(bean.getTitle(), x1 + 5, y1 + (bounds.height() >> 1), textPaint);
          }
        }
      } else {
        if (y1 < centerY) {
          canvas.drawText(bean.getTitle(), x1 - (bounds.width() >> 1), y1 - 5, textPaint);
        } else if (y1 > centerY) {
          canvas.drawText(bean.getTitle(), x1 - (bounds.width() >> 1), y1 + 5 + bounds.height(), textPaint);
        } else {
          if (y1 > centerY - 1 && y1 < centerY + 1) {
            canvas.drawText(bean.getTitle(), x1 - 5 - bounds.width(), y1 + (bounds.height() >> 1), textPaint);
          }
        }
      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Spokes and labels are drawn first and the data area last, so the translucent polygon lies
    // over the spokes.
    drawSpokes(canvas);
    drawLabels(canvas);
    drawDataArea(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
  }

  /**
   * EXACTLY uses the given size. Otherwise the size is 1.2 times the XML diameter: a radius of
   * 100px gives 240px, and no radius gives 0.
   */
  private int measureWidth(int measureSpec) {
    int result = 0;
    int mode = MeasureSpec.getMode(measureSpec);
    int value = MeasureSpec.getSize(measureSpec);
    switch (mode) {
      case MeasureSpec.EXACTLY:
        result = value;
        break;
      case MeasureSpec.UNSPECIFIED:
      case MeasureSpec.AT_MOST:
        result = (int) ((-1 == attrRadius ? 0 : attrRadius << 1) * 1.2);
        break;
      default:
        break;
    }
    return result;
  }

  /**
   * Same rule as measureWidth, so a chart without exact sizes comes out square.
   */
  private int measureHeight(int measureSpec) {
    int result = 0;
    int mode = MeasureSpec.getMode(measureSpec);
    int value = MeasureSpec.getSize(measureSpec);
    switch (mode) {
      case MeasureSpec.EXACTLY:
        result = value;
        break;
      case MeasureSpec.UNSPECIFIED:
      case MeasureSpec.AT_MOST:
        result = (int) ((-1 == attrRadius ? 0 : attrRadius << 1) * 1.2);
        break;
      default:
        break;
    }
    return result;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // The centre is the middle of the view. The radius is 90% of the smaller of half the shorter
    // side and the XML radius. For a 300×200 view with XML radius 120: min(100, 120)=100, so
    // radius 90. With no XML radius, min gives -1 and the radius truncates to 0.
    this.centerX = getWidth() >> 1;
    this.centerY = getHeight() >> 1;
    int min = Math.min(getWidth(), getHeight()) >> 1;
    int minValue = Math.min(min, this.attrRadius);
    this.radius = (int) (minValue * 0.9);
    this.gridStep = this.radius / 5;
    postInvalidate();
    super.onSizeChanged(w, h, oldw, oldh);
  }
}
