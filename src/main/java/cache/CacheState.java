package cache;

/**
 * 缓存状态
 */
public enum CacheState {
    /**
     * 未缓存
     */
    NOCACHE,
    /**
     * 非有效缓存
     */
    NOVALID_CACHE,
    /**
     * 有效缓存
     */
    VAILD_CACHE
}
