/*
 * Draws a rule-of-thirds grid of two vertical and two horizontal 1-pixel white lines that split
 * the view into nine parts. onSizeChanged caches the width and height that onDraw uses.
 */
package com.obdera.talvivel.search.camear;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ReferenceLine extends View {

    private Paint paint;  //画笔工具
    private int width;    //总宽度
    private int height;   //总高度

    public ReferenceLine(Context context) {
        super(context);
        initPaint();
    }

    public ReferenceLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ReferenceLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);  //抗锯齿
        paint.setColor(Color.parseColor("#ffffffff"));
        paint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division places the lines at thirds. For example, width 1000 gives x = 333 and
        // 666; the next step, 999, is still below the width, so the j counter is what stops each
        // loop after two lines.
        int deviation_x = width / 3;
        int deviation_y = height / 3;

        //画x轴线
        for (int i = deviation_x, j = 0; i < width && j < 2; i = i + deviation_x, j++) {
            canvas.drawLine(i, 0, i, height, paint);
        }

        //画y轴线
        for (int i = deviation_y, j = 0; i < height && j < 2; i = i + deviation_y, j++) {
            canvas.drawLine(0, i, width, i, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sizes are read here because this callback runs after layout has given the view its
        // size.
        height = getMeasuredHeight();   //测量高度
        width = getMeasuredWidth();  //测量宽度
    }

}
