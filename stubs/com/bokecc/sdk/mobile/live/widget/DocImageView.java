package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.ImageView;

import com.bokecc.sdk.mobile.live.pojo.PageInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in part of the CC live SDK (com.bokecc.sdk), whose other classes are in the tree: the view
 * of a local replay's document, a page image with the drawings made on it. A drawing is JSON with
 * "points" ([[x, y], ...], fractions of the page), "color" and "thickness".
 */
public class DocImageView extends ImageView {

    private final List<Path> paths = new ArrayList<Path>();
    private final List<Paint> paints = new ArrayList<Paint>();
    private final List<JSONObject> pending = new ArrayList<JSONObject>();
    private boolean drawing;

    public DocImageView(Context context) {
        super(context);
    }

    /** Shows the page image at imagePath; a new page clears the drawings when clear is set. */
    public void setBackgroundBitmap(PageInfo pageInfo, boolean clear, String imagePath) {
        if (clear) {
            paths.clear();
            paints.clear();
            pending.clear();
        }
        setImageBitmap(BitmapFactory.decodeFile(imagePath));
        setTag(pageInfo);
    }

    public void drawPath(JSONObject draw, boolean show) {
        pending.add(draw);
        if (show || drawing) {
            startDrawing();
        }
    }

    /** Draws every drawing received so far. */
    public void startDrawing() {
        drawing = true;
        for (JSONObject draw : pending) {
            JSONArray points = draw.optJSONArray("points");
            if (points == null || points.length() == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.length(); i++) {
                JSONArray point = points.optJSONArray(i);
                if (point == null) {
                    continue;
                }
                float x = (float) point.optDouble(0);
                float y = (float) point.optDouble(1);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(draw.optInt("color", Color.RED));
            paint.setStrokeWidth((float) draw.optDouble("thickness", 3));
            paths.add(path);
            paints.add(paint);
        }
        pending.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.scale(getWidth(), getHeight());
        for (int i = 0; i < paths.size(); i++) {
            Paint paint = new Paint(paints.get(i));
            paint.setStrokeWidth(paint.getStrokeWidth() / Math.max(1, getWidth()));
            canvas.drawPath(paths.get(i), paint);
        }
        canvas.restore();
    }
}
