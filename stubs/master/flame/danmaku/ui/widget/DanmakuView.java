package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for DanmakuFlameMaster's view (master.flame.danmaku.ui.widget.DanmakuView), a renderer
 * that is not rebuilt: a plain view that scrolls each comment right to left across one of its
 * lines, from the comment's time on the track, using the context's speed, line limit, merging
 * and shadow settings. The track time runs from start().
 */
public class DanmakuView extends View {

    private static final long SCROLL_DURATION = 3800L;
    private static final long FRAME = 16L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> items = new ArrayList<BaseDanmaku>();
    private final List<Integer> lines = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext context;
    private boolean showFps;
    private boolean started;
    private boolean released;
    private long startedAt;
    private boolean finishedReported;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!started || released) {
                return;
            }
            if (callback != null) {
                callback.updateTimer(timer);
            }
            invalidate();
            handler.postDelayed(this, FRAME);
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Nothing is cached by this stand-in; the setting is accepted. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void showFPS(boolean show) {
        this.showFps = show;
    }

    /** Takes the parser's comments and reports prepared on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.context = context;
        released = false;
        // The parser runs at once on the calling thread, whereas DanmakuFlameMaster parses on the
        // view's own drawing thread.
        if (parser != null && parser.getDanmakus() != null) {
            for (BaseDanmaku item : parser.getDanmakus().items()) {
                addDanmaku(item);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        startedAt = SystemClock.elapsedRealtime();
        handler.post(frame);
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return timer.update(SystemClock.elapsedRealtime() - startedAt);
    }

    public void addDanmaku(BaseDanmaku item) {
        if (item == null || item.text == null || released) {
            return;
        }
        if (context != null && context.isDuplicateMergingEnabled()) {
            for (BaseDanmaku shown : items) {
                if (item.text.toString().equals(shown.text.toString())) {
                    return;
                }
            }
        }
        int line = freeLine(item);
        if (line < 0) {
            return;
        }
        items.add(item);
        lines.add(line);
        finishedReported = false;
        if (context != null && context.getCacheStufferProxy() != null) {
            context.getCacheStufferProxy().prepareDrawing(item, false);
        }
        // danmakuShown is called as soon as the comment is accepted, even when its time is still
        // ahead, whereas DanmakuFlameMaster reports a comment when it is first drawn on screen.
        if (callback != null) {
            callback.danmakuShown(item);
        }
    }

    /** The first line whose last comment has moved in far enough, or -1 over the line limit. */
    private int freeLine(BaseDanmaku item) {
        int maxLines = context == null ? Integer.MAX_VALUE : context.getMaximumLines(item.type);
        float lineHeight = lineHeight(item);
        int visibleLines = getHeight() > 0 ? (int) Math.max(1, getHeight() / lineHeight) : Integer.MAX_VALUE;
        int limit = Math.min(maxLines, visibleLines);
        long now = getCurrentTime();
        for (int line = 0; line < limit; line++) {
            boolean free = true;
            for (int i = 0; i < items.size() && free; i++) {
                free = lines.get(i) != line || now - items.get(i).getTime() > duration() / 3;
            }
            if (free) {
                return line;
            }
        }
        return -1;
    }

    private long duration() {
        float factor = context == null ? 1.0f : context.getScrollSpeedFactor();
        return (long) (SCROLL_DURATION * factor);
    }

    private float lineHeight(BaseDanmaku item) {
        return (item.textSize > 0 ? item.textSize : 40) + 2 * item.padding;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void release() {
        released = true;
        started = false;
        handler.removeCallbacksAndMessages(null);
        if (context != null && context.getCacheStufferProxy() != null) {
            for (BaseDanmaku item : items) {
                context.getCacheStufferProxy().releaseResource(item);
            }
        }
        items.clear();
        lines.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        Iterator<BaseDanmaku> itemIterator = items.iterator();
        Iterator<Integer> lineIterator = lines.iterator();
        while (itemIterator.hasNext()) {
            BaseDanmaku item = itemIterator.next();
            int line = lineIterator.next();
            long elapsed = now - item.getTime();
            if (elapsed < 0) {
                continue;
            }
            paint.setTextSize(item.textSize > 0 ? item.textSize : 40);
            float width = paint.measureText(item.text, 0, item.text.length()) + 2 * item.padding;
            float x = getWidth() - (getWidth() + width) * elapsed / duration();
            if (x + width < 0) {
                itemIterator.remove();
                lineIterator.remove();
                if (context != null && context.getCacheStufferProxy() != null) {
                    context.getCacheStufferProxy().releaseResource(item);
                }
                continue;
            }
            float y = line * lineHeight(item) + item.padding - paint.ascent();
            float shadow = context == null ? 0 : context.getShadowRadius();
            if (shadow > 0) {
                paint.setShadowLayer(shadow, 0, 0, item.textShadowColor);
            } else {
                paint.clearShadowLayer();
            }
            paint.setColor(item.textColor == 0 ? Color.WHITE : item.textColor);
            canvas.drawText(item.text, 0, item.text.length(), x + item.padding, y, paint);
            if (item.borderColor != 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setColor(item.borderColor);
                canvas.drawRect(x, line * lineHeight(item), x + width, (line + 1) * lineHeight(item), border);
            }
        }
        // This draws the number of comments on screen, not the frame rate that DanmakuFlameMaster
        // shows for showFPS.
        if (showFps) {
            paint.setColor(Color.RED);
            paint.clearShadowLayer();
            canvas.drawText("danmaku " + items.size(), 10, getHeight() - 10, paint);
        }
        if (items.isEmpty() && started && !finishedReported && callback != null) {
            finishedReported = true;
            callback.drawingFinished();
        }
    }
}
