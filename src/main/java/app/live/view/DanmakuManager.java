package app.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;

import java.util.HashMap;

import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuManager {

    private Context context;
    private HashMap config;
    DanmakuView danmakuView;
    private i.a.a.b.a.a.d_2 danmakuContext;
    private i.a.a.b.b.a_2 parserFactory = new DanmakuParserFactory(this);
    private i.a.a.b.a.a.b_2.a_2 visibilityListener = new DanmakuDisplayListener(this);
    private HashMap<Integer, Boolean> typeVisibility;
    boolean prepared;

    public DanmakuManager(Context context, HashMap config, DanmakuView danmakuView) {
        this.context = context;
        this.config = config;
        this.danmakuView = danmakuView;
        typeVisibility = new HashMap<>();
        typeVisibility.put(6, Boolean.valueOf(true));
        typeVisibility.put(4, Boolean.valueOf(true));
    }

    /**
     * With a null view it returns before danmakuContext is made, so addDanmaku stays a no-op. The
     * callback is set before the view receives the parser and context.
     */
    public void setupDanmaku() {
        if (danmakuView == null) {
            return;
        }
        danmakuView.setCallback(new DanmakuStateListener(this));
        danmakuView.a(true);
        danmakuContext = i.a.a.b.a.a.d_2.a();
        danmakuContext.a(1, new float[]{3.0F});
        danmakuContext.a(true);
        danmakuContext.a(1.2F);

        danmakuContext.a(new i.a.a.b.a.a.k_2(), visibilityListener);

        danmakuContext.a(config);
        danmakuView.a(parserFactory, danmakuContext);
        danmakuView.b(false);
    }

    /**
     * 添加弹幕
     */
    public void addDanmaku(String danmaText, boolean isClient) {
        // Ignores empty text, a null context or a manager whose setup never ran.
        if (context == null || TextUtils.isEmpty(danmaText)) return;
        if (danmakuContext == null) {
            return;
        }
        // Spans are applied before the item takes the text.
        SpannableString spannableString = new SpannableString(danmaText);
        DocDataTimerTask.applySpans(context, spannableString);
        i.a.a.b.a.d_2 danmaku = danmakuContext.A.a(1);
        danmaku.c = spannableString;
        danmaku.n = 5;
        danmaku.l = ViewUtils.spToPx(context, 15.0F);
        danmaku.g = Color.WHITE;
        danmaku.j = Color.BLACK;
        danmaku.c(danmakuView.getCurrentTime());
        // Only client items get Color.GREEN assigned.
        if (isClient) {
            danmaku.m = Color.GREEN;
        }
        // Items built before prepared are dropped, not queued.
        if (prepared) {
            danmakuView.a(danmaku);
        }
    }
}
