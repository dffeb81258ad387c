package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves:
 * the settings a DanmakuView draws with: text shadow style, merging of equal comments, scroll
 * speed, the most lines per comment type, and the drawing proxy.
 */
public class DanmakuContext {

    public static final int DANMAKU_STYLE_SHADOW = 1;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    int style;
    float styleValue;
    boolean duplicateMergingEnabled;
    float scrollSpeedFactor = 1.0f;
    final Map<Integer, Integer> maximumLines = new HashMap<Integer, Integer>();
    BaseCacheStuffer cacheStuffer;
    BaseCacheStuffer.Proxy cacheStufferProxy;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        this.style = style;
        this.styleValue = values.length > 0 ? values[0] : 0;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        this.duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        this.cacheStuffer = stuffer;
        this.cacheStufferProxy = proxy;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines.clear();
        if (lines != null) {
            maximumLines.putAll(lines);
        }
        return this;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public boolean isDuplicateMergingEnabled() {
        return duplicateMergingEnabled;
    }

    public int getMaximumLines(int type) {
        Integer lines = maximumLines.get(type);
        return lines == null || lines <= 0 ? Integer.MAX_VALUE : lines;
    }

    public float getShadowRadius() {
        return style == DANMAKU_STYLE_SHADOW ? styleValue : 0;
    }

    public BaseCacheStuffer.Proxy getCacheStufferProxy() {
        return cacheStufferProxy;
    }
}
