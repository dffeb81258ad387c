package app.live.view;

class DanmakuParserFactory extends i.a.a.b.b.a_2 {
    final DanmakuManager manager;

    DanmakuParserFactory(DanmakuManager manager) {
        this.manager = manager;
    }

    /**
     * Returns a new i.a.a.b.a.a.f_2 on every call; the manager is only held.
     */
    @Override
    protected i.a.a.b.a.l_2 d() {
        return new i.a.a.b.a.a.f_2();
    }
}
