package app.live.view;

class DanmakuDisplayListener extends master.flame.danmaku.danmaku.model.android.BaseCacheStuffer.Proxy {
    final DanmakuManager manager;

    DanmakuDisplayListener(DanmakuManager manager) {
        this.manager = manager;
    }

    /**
     * Both callbacks are empty. An instance is passed with a new SpannedCacheStuffer in setupDanmaku.
     */
    @Override
    public void releaseResource(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {
    }

    @Override
    public void prepareDrawing(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku, boolean fromTap) {
    }
}
