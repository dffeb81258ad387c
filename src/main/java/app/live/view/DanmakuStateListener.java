package app.live.view;

class DanmakuStateListener implements i.a.a.a.o_2.a_2 {

    final DanmakuManager manager;

    DanmakuStateListener(DanmakuManager manager) {
        this.manager = manager;
    }

    /**
     * The only place that sets prepared. Until it runs, addDanmaku builds items and then discards
     * them.
     */
    @Override
    public void b() {
        manager.prepared = true;
        manager.danmakuView.h();
    }

    @Override
    public void a() {
    }

    @Override
    public void a(i.a.a.b.a.f_2 timer) {
    }

    @Override
    public void a(i.a.a.b.a.d_2 danmaku) {
    }
}
