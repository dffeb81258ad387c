package master.flame.danmaku.danmaku.model;

import java.util.List;

/**
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves:
 * a collection of comments.
 */
public interface IDanmakus {

    void addItem(BaseDanmaku item);

    List<BaseDanmaku> items();
}
