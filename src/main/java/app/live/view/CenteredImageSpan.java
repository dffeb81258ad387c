/*
 * Draws an image in a line of text so it sits centred between the line's top and bottom instead of
 * on the baseline. getSize reshapes the line's font metrics around the drawable's height, and draw
 * then places the drawable in the middle of the space it gets.
 */
package app.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    private int baselineOffset;

    public CenteredImageSpan(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = this.getDrawable();
        canvas.save();

        // Half of the free space is added to top. For example, top 0, bottom 60 and a drawable
        // bottom of 40 give 0 + 10 = 10. The int division rounds down, and baselineOffset moves
        // the image up.
        float transY = (float) top + (bottom - top - drawable.getBounds().bottom) / 2 -  baselineOffset;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fmi) {
        Drawable drawable = this.getDrawable();
        Rect rect = drawable.getBounds();
        if (fmi != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // The ascent and descent cover the drawable's height, centred a quarter font-height
            // above the baseline. For example, a 40px drawable and a 20px font give ascent -25 and
            // descent 15.
            int centerY = drHeight / 2 - fontHeight / 4;
            fmi.ascent = -(drHeight / 2 + fontHeight / 4);
            fmi.top = fmi.ascent;
            fmi.bottom = centerY;
            fmi.descent = centerY;
        }

        return rect != null ? rect.right : 0;
    }
}
