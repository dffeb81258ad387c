/*
 * Receives DrawHandler callbacks for a DanmakuManager's view. Once the view is prepared, it marks
 * the manager as prepared, which lets addDanmaku deliver items, and starts the view. The other
 * callbacks do nothing.
 */
package app.live.view;

class DanmakuStateListener implements master.flame.danmaku.controller.DrawHandler.Callback {

    final DanmakuManager manager;

    DanmakuStateListener(DanmakuManager manager) {
        this.manager = manager;
    }

    @Override
    public void prepared() {
        manager.prepared = true;
        manager.danmakuView.start();
    }

    @Override
    public void drawingFinished() {
    }

    @Override
    public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer timer) {
    }

    @Override
    public void danmakuShown(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {
    }
}
