/*
 * Feeds text items, with emoji replaced, into a DanmakuView. setupDanmaku must run first: it
 * builds the DanmakuContext, registers a DanmakuStateListener and prepares the view with a parser
 * that has no preloaded items. The listener later sets prepared and starts the view. addDanmaku
 * builds one item per call and hands it to the view only once prepared is true.
 */
package app.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;

import app.core.live.ui.util.EmojiUtil;

import java.util.HashMap;

import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuManager {

    private Context context;
    private HashMap config;
    DanmakuView danmakuView;
    private master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;
    private master.flame.danmaku.danmaku.parser.BaseDanmakuParser parserFactory = new DanmakuParserFactory(this);
    private master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy visibilityListener = new DanmakuDisplayListener(this);
    private HashMap<Integer, Boolean> typeVisibility;
    /**
     * Set only by DanmakuStateListener.prepared(). Until then, addDanmaku still builds items but
     * throws them away.
     */
    boolean prepared;

    public DanmakuManager(Context context, HashMap config, DanmakuView danmakuView) {
        this.context = context;
        this.config = config;
        this.danmakuView = danmakuView;
        typeVisibility = new HashMap<>();
        typeVisibility.put(6, Boolean.valueOf(true));
        typeVisibility.put(4, Boolean.valueOf(true));
    }

    public void setupDanmaku() {
        // Without a view the context stays null, so every later addDanmaku call returns early.
        if (danmakuView == null) {
            return;
        }
        danmakuView.setCallback(new DanmakuStateListener(this));
        danmakuView.enableDanmakuDrawingCache(true);
        danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
        danmakuContext.setDanmakuStyle(1, new float[]{3.0F});
        danmakuContext.setDuplicateMergingEnabled(true);
        danmakuContext.setScrollSpeedFactor(1.2F);

        danmakuContext.setCacheStuffer(new master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer(), visibilityListener);

        danmakuContext.setMaximumLines(config);
        danmakuView.prepare(parserFactory, danmakuContext);
        danmakuView.showFPS(false);
    }

    /**
     * 添加弹幕
     */
    public void addDanmaku(String danmaText, boolean isClient) {
        if (context == null || TextUtils.isEmpty(danmaText)) return;
        // Also covers calls made before setupDanmaku, when no context has been built yet.
        if (danmakuContext == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(danmaText);
        EmojiUtil.replaceEmoji(context, spannableString);
        master.flame.danmaku.danmaku.model.BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        danmaku.text = spannableString;
        danmaku.padding = 5;
        danmaku.textSize = ViewUtils.spToPx(context, 15.0F);
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.BLACK;
        // The item is stamped with the view's current time, so it is due at once rather than
        // queued for later.
        danmaku.setTime(danmakuView.getCurrentTime());
        // Items flagged isClient get a green border; others keep the default border.
        if (isClient) {
            danmaku.borderColor = Color.GREEN;
        }
        if (prepared) {
            danmakuView.addDanmaku(danmaku);
        }
    }
}
