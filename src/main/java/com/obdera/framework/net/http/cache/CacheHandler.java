package com.obdera.framework.net.http.cache;

import com.obdera.framework.net.request.cache.RequestCache;

/**
 * The cache a BaseHttpRequest stores its answers in.
 */
public interface CacheHandler extends RequestCache {
}
