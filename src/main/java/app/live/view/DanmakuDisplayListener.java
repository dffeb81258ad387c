package app.live.view;

class DanmakuDisplayListener extends i.a.a.b.a.a.b_2.a_2 {
    final DanmakuManager manager;

    DanmakuDisplayListener(DanmakuManager manager) {
        this.manager = manager;
    }

    /**
     * Both callbacks are empty. An instance is passed with a new k_2 in setupDanmaku.
     */
    @Override
    public void a(i.a.a.b.a.d_2 danmaku) {
    }

    @Override
    public void a(i.a.a.b.a.d_2 danmaku, boolean fromTap) {
    }
}
