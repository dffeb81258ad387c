package app.live.view;

class DanmakuParserFactory extends master.flame.danmaku.danmaku.parser.BaseDanmakuParser {
    final DanmakuManager manager;

    DanmakuParserFactory(DanmakuManager manager) {
        this.manager = manager;
    }

    /**
     * Returns a new empty Danmakus on every call; the manager is only held.
     */
    @Override
    protected master.flame.danmaku.danmaku.model.IDanmakus parse() {
        return new master.flame.danmaku.danmaku.model.android.Danmakus();
    }
}
