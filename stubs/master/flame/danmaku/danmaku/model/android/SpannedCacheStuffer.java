package master.flame.danmaku.danmaku.model.android;

/**
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves:
 * draws comments whose text may carry spans (the view draws the text as given).
 */
public class SpannedCacheStuffer extends BaseCacheStuffer {
}
